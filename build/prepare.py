#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project root.

1. Copies src/main/java to target/src-java, leaving out the files named in build/kept-out.txt.
2. Puts the classes of the unpacked AARs (target/aars/*/classes.jar and libs/*.jar) into target/classes,
   where kotlinc and javac find them on the class path.
3. Runs Debian's aapt on the manifest, src/main/res and the AARs' res/: R.java for the app's packages and
   the AARs' packages, and the resource APK that Robolectric loads through
   com/android/tools/test_config.properties on the test class path.
"""
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R packages the code imports besides the manifest's own
EXTRA_R = ["com.dratavan.allo", "com.dratavan.xchat_android_core", "com.dratavan.xchat_android_library",
           "com.netease.nim.uikit", "io.rong.imkit"]
# AARs whose classes alone go in: the support library that arouter-api calls (an AndroidX build's jetifier maps it);
# its resources are those androidx.core carries under the same names
CLASSES_ONLY = ("support-compat-",)


def kept_out():
    patterns = []
    with open(os.path.join(ROOT, "build", "kept-out.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.rstrip("\n")
            if not line.strip() or line.startswith("#"):
                continue
            patterns.append(line.split("\t", 1)[0].strip())
    return patterns


def excluded(rel, patterns):
    for p in patterns:
        if p.endswith("/"):
            if rel.startswith(p):
                return True
        elif rel == p or fnmatch.fnmatchcase(rel, p):
            return True
    return False


def copy_sources():
    dest = os.path.join(TARGET, "src-java")
    shutil.rmtree(dest, ignore_errors=True)
    patterns = kept_out()
    count = 0
    for d, _, files in os.walk(SRC):
        for name in files:
            path = os.path.join(d, name)
            rel = os.path.relpath(path, SRC).replace(os.sep, "/")
            if excluded(rel, patterns):
                continue
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)
            count += 1
    ph = os.path.join(ROOT, "placeholders")  # developers' untracked empty classes while a part is written
    for d, _, files in os.walk(ph):
        for name in files:
            out = os.path.join(dest, os.path.relpath(os.path.join(d, name), ph))
            if not os.path.exists(out) and not os.path.exists(out[:-5] + ".kt"):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(os.path.join(d, name), out)
    print(f"prepare: {count} source files in the build")


def aar_dirs():
    """Unpacks each AAR of target/aar-files into target/aars/<name>/ (once) and lists those folders."""
    dirs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar-files", "*.aar"))):
        d = os.path.join(TARGET, "aars", os.path.basename(aar)[:-4])
        if not os.path.isdir(d):
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n in ("classes.jar", "AndroidManifest.xml") or n.startswith(("res/", "libs/")):
                        z.extract(n, d)
                    if n.startswith("res/values") and n.endswith(".xml"):
                        # Debian's aapt reads an id declared as <id name=".."/> (lifecycle 2.3, savedstate 1.1) only as an item
                        with open(os.path.join(d, n), encoding="utf-8") as f:
                            text = f.read()
                        with open(os.path.join(d, n), "w", encoding="utf-8") as f:
                            f.write(text.replace("<id name=", '<item type="id" name='))
            os.makedirs(d, exist_ok=True)
        dirs.append(d)
    return dirs


def unpack_aar_classes():
    """target/classes starts from the AARs' classes alone, so that no class of an earlier build stays."""
    classes = os.path.join(TARGET, "classes")
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for d in aar_dirs():
        for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith(".class") and not n.startswith("META-INF/"):
                        z.extract(n, classes)


def manifest_package(path):
    with open(path, encoding="utf-8") as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def run_aapt():
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    res = [os.path.join(ROOT, "src", "main", "res")]
    packages = list(EXTRA_R)
    for d in aar_dirs():
        if not (os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res"))) \
                or os.path.basename(d).startswith(CLASSES_ONLY):
            continue
        res.append(os.path.join(d, "res"))
        pkg = manifest_package(os.path.join(d, "AndroidManifest.xml"))
        if pkg and pkg not in packages:
            packages.append(pkg)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", apk, "--extra-packages", ":".join(packages)]
    for r in res:
        if os.path.isdir(r):
            cmd += ["-S", r]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit("prepare: aapt failed")
    props = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n")
        f.write(f"android_merged_resources={ROOT}/src/main/res\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_resource_apk={apk}\n")
        f.write("android_custom_package=com.dratavan.selnerex\n")
    print(f"prepare: aapt linked {len(res)} res folders, R for {len(packages) + 1} packages")


if __name__ == "__main__":
    copy_sources()
    unpack_aar_classes()
    run_aapt()
