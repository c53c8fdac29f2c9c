#!/usr/bin/env python3
"""Build step run by Maven (process-classes), from the project root: ARouter's route tables.

In an Android build arouter-compiler's RouteProcessor writes the tables (ARouter$$Root$$<module>,
ARouter$$Group$$<group>, ARouter$$Providers$$<module>) from the @Route classes while javac/kapt compile
them. Here it runs once, after kotlinc and javac, over the compiled app classes that carry @Route (Java and
Kotlin alike), and javac compiles the tables into target/classes; Router.init registers them. Only the
RouteProcessor runs: the first commit holds its own $$ARouter$$Autowired classes.

Argument: the compile class path (it holds arouter-compiler and its libraries).
"""
import os
import subprocess
import sys

ROOT = os.getcwd()
CLASSES = os.path.join(ROOT, "target", "classes")
OUT = os.path.join(ROOT, "target", "arouter")
ROUTE = b"Lcom/alibaba/android/arouter/facade/annotation/Route;"
MODULE = "app"


def route_classes():
    names = []
    for d, _, files in os.walk(os.path.join(CLASSES, "com", "dratavan")):
        for name in files:
            path = os.path.join(d, name)
            if name.endswith(".class") and "$" not in name:
                with open(path, "rb") as f:
                    if ROUTE in f.read():
                        names.append(os.path.relpath(path, CLASSES)[:-6].replace(os.sep, "."))
    return sorted(names)


def main():
    names = route_classes()
    # arouter-compiler 1.5.2 looks up the support library's Fragment, which an AndroidX build maps (jetifier)
    # and this class path lacks: the lookup gets a bare type of that name, read from source only
    shim = os.path.join(OUT, "shim", "android", "support", "v4", "app")
    os.makedirs(shim, exist_ok=True)
    with open(os.path.join(shim, "Fragment.java"), "w") as f:
        f.write("package android.support.v4.app;\npublic class Fragment {}\n")
    gen = os.path.join(OUT, "generated")
    os.makedirs(gen, exist_ok=True)
    cmd = ["javac", "-nowarn", "-implicit:none", "-cp", sys.argv[1], "-sourcepath", os.path.join(OUT, "shim"),
           "-processor", "com.alibaba.android.arouter.compiler.processor.RouteProcessor",
           "-AAROUTER_MODULE_NAME=" + MODULE, "-d", CLASSES, "-s", gen] + names
    subprocess.run(cmd, check=True)
    print(f"routes: ARouter tables of module {MODULE} for {len(names)} @Route classes")


if __name__ == "__main__":
    main()
