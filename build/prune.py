#!/usr/bin/env python3
"""Developer tool: finds which kept-out files now compile, and updates build/kept-out.txt.

    python3 build/prune.py [PREFIX ...]

Tries to bring every kept-out file under the given src/main/java path prefixes (all files when none is
given) into the build: it removes their lines from the list, compiles with Maven, puts back the files that
the compilers report errors in (files already in the build too), and repeats until the build compiles. Lines with any reason other than the
one for files that do not compile yet are left alone. Errors outside src/main/java (stubs/, generated code)
stop it. Run from the project root.
"""
import os
import re
import subprocess
import sys

LIST = "build/kept-out.txt"
PENDING = "does not compile yet"
ERR = re.compile(r"(?:file://)?(/\S+?\.(?:kt|java))[:\[]")


def read():
    with open(LIST, encoding="utf-8") as f:
        return f.read().split("\n")


def write(lines):
    with open(LIST, "w", encoding="utf-8") as f:
        f.write("\n".join(lines))


def compile_errors():
    p = subprocess.run(["mvn", "-o", "-q", "-B", "compile"], capture_output=True, text=True)
    out = p.stdout + p.stderr
    files, outside = set(), set()
    src = os.path.join(os.getcwd(), "target", "src-java") + "/"
    for line in out.splitlines():
        m = ERR.search(line) if ("ERROR" in line or line.startswith("e:")) else None
        if not m:
            continue
        path = m.group(1)
        if path.startswith(src):
            files.add(path[len(src):])
        else:
            outside.add(path)
    return p.returncode, files, outside, out


def main():
    prefixes = sys.argv[1:] or [""]
    lines = read()
    pending = {}
    for i, l in enumerate(lines):
        if "\t" in l and not l.startswith("#"):
            path, reason = l.split("\t", 1)
            if PENDING in reason and any(path.startswith(p) for p in prefixes):
                pending[path] = l
    trying = set(pending)
    while True:
        write(sorted([l for l in lines if l.split("\t", 1)[0] not in trying], key=lambda l: (not l.startswith("#"), l)))
        rc, bad, outside, out = compile_errors()
        if rc == 0:
            break
        if outside or not bad:
            write(lines)
            sys.stderr.write(out[-6000:])
            sys.exit(f"prune: errors outside the files tried ({len(outside)} files); list left as it was")
        if bad & trying:  # errors in other files may follow from these (javac skips Lombok), so drop these first
            failed = bad & trying
            trying -= failed
            print(f"prune: {len(failed)} failed, {len(trying)} still tried", flush=True)
            continue
        for path in bad:  # in the build before, failing now: back on the list
            pending[path] = f"{path}\t{PENDING}; the part that owns it brings it in"
            lines.append(pending[path])
        print(f"prune: {len(bad)} files of the build failed, back on the list", flush=True)
    print(f"prune: {len(trying)} files brought into the build")


if __name__ == "__main__":
    main()
