#!/usr/bin/env bash
# Finds what compiles now: runs aapt into DIR/r (R sources, DIR/resources.ap_), then javac over every main and stubs
# source, dropping each file with an error and compiling again until what is left compiles.
# Writes DIR/all.txt (every source), DIR/in.txt (the ones that compile), DIR/classes (their classes).
# Usage: build-tools/compilable.sh DIR. Needs target/aar-x, target/aar-classes, target/cp.txt (one `mvn -q compile`).
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd); cd "$root"
w=$1; mkdir -p "$w/r"; rm -rf "$w/classes"; mkdir -p "$w/classes"
[ -s target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
res_args=(); pkgs="com.meltevel.community:com.meltevel.door:com.meltevel.intellectualproperty.base:com.meltevel.intellectualproperty.rc.rtc"
for d in target/aar-x/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res"); p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J "$w/r" -F "$w/resources.ap_" > "$w/aapt.log" 2>&1 \
  || { cat "$w/aapt.log"; echo "aapt failed"; exit 1; }
roots=(src/main/java); [ -d stubs ] && roots+=(stubs)
find "${roots[@]}" -name '*.java' ! -name '*.[0-9].java' | sort > "$w/all.txt"
find "$w/r" -name '*.java' > "$w/r.txt"
cp "$w/all.txt" "$w/in.txt"
for i in $(seq 1 80); do
  rm -rf "$w/classes"; mkdir -p "$w/classes"
  javac -nowarn -proc:none -encoding UTF-8 -implicit:none -XDshould-stop.ifError=FLOW -Xmaxerrs 1000000 -d "$w/classes" \
    -cp "target/aar-classes:$(cat target/cp.txt)" @"$w/in.txt" @"$w/r.txt" > "$w/javac.log" 2>&1
  grep -oE '^[^ ]*\.java:[0-9]+: error' "$w/javac.log" | cut -d: -f1 | sort -u > "$w/bad.txt"
  if [ ! -s "$w/bad.txt" ]; then
    if grep -q 'error' "$w/javac.log"; then cat "$w/javac.log"; echo "javac failed"; exit 1; fi
    break
  fi
  grep -vxFf "$w/bad.txt" "$w/in.txt" > "$w/in2.txt"; mv "$w/in2.txt" "$w/in.txt"
  echo "round $i: dropped $(wc -l < "$w/bad.txt"), left $(wc -l < "$w/in.txt")" >&2
done
echo "compiles: $(wc -l < "$w/in.txt") of $(wc -l < "$w/all.txt")"
# the tests that compile against that
if [ -d src/test/java ] && [ -s target/cp-test.txt ]; then
  find src/test/java -name '*.java' | sort > "$w/tests-all.txt"; cp "$w/tests-all.txt" "$w/tests-in.txt"
  for i in $(seq 1 20); do
    rm -rf "$w/test-classes"; mkdir -p "$w/test-classes"
    [ -s "$w/tests-in.txt" ] || break
    javac -nowarn -proc:none -encoding UTF-8 -implicit:none -Xmaxerrs 100000 -d "$w/test-classes" \
      -cp "$w/classes:target/aar-classes:$(cat target/cp-test.txt)" @"$w/tests-in.txt" > "$w/javac-test.log" 2>&1
    grep -oE '^[^ ]*\.java:[0-9]+: error' "$w/javac-test.log" | cut -d: -f1 | sort -u > "$w/tbad.txt"
    [ -s "$w/tbad.txt" ] || break
    grep -vxFf "$w/tbad.txt" "$w/tests-in.txt" > "$w/t2.txt"; mv "$w/t2.txt" "$w/tests-in.txt"
  done
  echo "tests compiling: $(wc -l < "$w/tests-in.txt") of $(wc -l < "$w/tests-all.txt")"
fi
