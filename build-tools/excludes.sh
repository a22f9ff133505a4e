#!/usr/bin/env bash
# Recomputes the pom's compiler excludes: the files that do not compile yet, found by dropping every file
# with a javac error and compiling again until what is left compiles. Writes the list between the
# EXCLUDES-BEGIN/END markers of pom.xml (whole folders collapsed to folder patterns).
# Needs one `mvn -q generate-sources` first (target/aar-classes, target/generated-sources/r, target/cp.txt).
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd); cd "$root"
w=$(mktemp -d /tmp/excl.XXXX)
[ -s target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
roots=(src/main/java); [ -d stubs ] && roots+=(stubs)
find "${roots[@]}" -name '*.java' ! -name '*.[0-9].java' | sort > "$w/all.txt"
cp "$w/all.txt" "$w/in.txt"
for i in $(seq 1 60); do
  find target/generated-sources/r -name '*.java' > "$w/r.txt"
  rm -rf "$w/out"; mkdir -p "$w/out"
  javac -nowarn -proc:none -encoding UTF-8 -implicit:none -XDshould-stop.ifError=FLOW -Xmaxerrs 1000000 -d "$w/out" \
    -cp "target/aar-classes:$(cat target/cp.txt)" @"$w/in.txt" @"$w/r.txt" > "$w/log" 2>&1
  grep -oE '^[^ ]*\.java:[0-9]+: error' "$w/log" | cut -d: -f1 | sort -u > "$w/bad.txt"
  if [ ! -s "$w/bad.txt" ]; then
    if grep -q 'error' "$w/log"; then cat "$w/log"; echo "javac failed"; exit 1; fi
    break
  fi
  grep -vxFf "$w/bad.txt" "$w/in.txt" > "$w/in2.txt"; mv "$w/in2.txt" "$w/in.txt"
  echo "round $i: dropped $(wc -l < "$w/bad.txt"), left $(wc -l < "$w/in.txt")"
done
grep -vxFf "$w/in.txt" "$w/all.txt" > "$w/out.txt"
python3 - "$w/all.txt" "$w/out.txt" <<'PY'
import sys, os, re
alls = [l.strip() for l in open(sys.argv[1]) if l.strip()]
outs = set(l.strip() for l in open(sys.argv[2]) if l.strip())
def rel(p):
    for r in ("src/main/java/", "stubs/"):
        if p.startswith(r): return p[len(r):]
    return p
# collapse: a folder whose files (recursively) are all out becomes one pattern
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
pom = re.sub(r"(<!-- EXCLUDES-BEGIN[^\n]*\n).*?(\s*<!-- EXCLUDES-END)", lambda m: m.group(1) + "\n".join(lines) + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print("excluded files: %d of %d; patterns: %d" % (len(outs), len(alls), len(pats)))
PY
rm -rf "$w"
