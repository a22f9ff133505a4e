#!/usr/bin/env bash
# Recomputes the pom's compiler excludes from what compiles now (build-tools/compilable.sh): writes the files that
# do not compile between the EXCLUDES-BEGIN/END markers of pom.xml, a folder pattern where a whole folder is out.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd); cd "$root"
w=$(mktemp -d /tmp/excl.XXXX)
build-tools/compilable.sh "$w" || exit 1
grep -vxFf "$w/in.txt" "$w/all.txt" > "$w/out.txt"
python3 - "$w/all.txt" "$w/out.txt" <<'PY'
import sys, os, re
alls = [l.strip() for l in open(sys.argv[1]) if l.strip()]
outs = set(l.strip() for l in open(sys.argv[2]) if l.strip())
def rel(p):
    for r in ("src/main/java/", "stubs/"):
        if p.startswith(r): return p[len(r):]
    return p
dirs = {}
for p in alls:
    d = os.path.dirname(rel(p))
    while d:
        dirs.setdefault(d, []).append(p in outs)
        d = os.path.dirname(d)
full = {d for d, v in dirs.items() if all(v)}
pats = set()
for p in outs:
    r = rel(p); d = os.path.dirname(r); top = None
    while d:
        if d in full: top = d
        d = os.path.dirname(d)
    pats.add(top + "/**" if top else r)
lines = ["            <exclude>%s</exclude>" % x for x in sorted(pats)]
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- EXCLUDES-BEGIN[^\n]*\n).*?(\s*<!-- EXCLUDES-END)", lambda m: m.group(1) + "".join(l + "\n" for l in lines) + m.group(2).lstrip("\n"), pom, flags=re.S)
open("pom.xml", "w").write(pom)
touts = []
if os.path.exists(os.path.join(os.path.dirname(sys.argv[1]), "tests-all.txt")):
    d = os.path.dirname(sys.argv[1])
    tin = set(l.strip() for l in open(os.path.join(d, "tests-in.txt")))
    touts = [l.strip()[len("src/test/java/"):] for l in open(os.path.join(d, "tests-all.txt")) if l.strip() and l.strip() not in tin]
tl = ["            <testExclude>%s</testExclude>" % x for x in sorted(touts)]
pom = re.sub(r"(<!-- TESTEXCLUDES-BEGIN[^\n]*\n).*?(\s*<!-- TESTEXCLUDES-END)", lambda m: m.group(1) + "".join(l + "\n" for l in tl) + m.group(2).lstrip("\n"), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print("excluded tests: %d" % len(touts))
print("excluded files: %d of %d; patterns: %d" % (len(outs), len(alls), len(pats)))
PY
rm -rf "$w"
