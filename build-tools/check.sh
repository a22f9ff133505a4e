#!/usr/bin/env bash
# Developer check: compiles every Java source of the project (excluded ones too) with javac into a private
# folder, against the AAR classes and the Maven class path, with a fresh R from aapt, and prints the errors.
# Usage: build-tools/check.sh [path-prefix ...]   (prints only errors in files under the given prefixes)
# Needs one `mvn -q compile` (or generate-sources) first for target/aar-x, target/aar-classes, target/cp.txt.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd); cd "$root"
w=$(mktemp -d /tmp/check.XXXX)
[ -s target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
res_args=(); pkgs="com.meltevel.community:com.meltevel.door:com.meltevel.intellectualproperty.base:com.meltevel.intellectualproperty.rc.rtc"
for d in target/aar-x/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res"); p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); pkgs="$pkgs:$p"
  fi
done
mkdir -p "$w/r" "$w/out"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J "$w/r" > "$w/aapt.log" 2>&1 \
  || { cat "$w/aapt.log"; echo "aapt failed"; exit 1; }
roots=(src/main/java "$w/r"); [ -d stubs ] && roots+=(stubs)
find "${roots[@]}" -name '*.java' ! -name '*.[0-9].java' > "$w/srcs.txt"
javac -nowarn -proc:none -encoding UTF-8 -XDshould-stop.ifError=FLOW -Xmaxerrs 1000000 -d "$w/out" \
  -cp "target/aar-classes:$(cat target/cp.txt)" @"$w/srcs.txt" > "$w/javac.log" 2>&1
cp "$w/javac.log" target/check.log 2>/dev/null || true
if [ $# -gt 0 ]; then
  pat=$(printf '|^%s' "$@"); pat=${pat:1}
  awk -v pat="$pat" '/^[^ ].*\.java:[0-9]+: error/{show = ($0 ~ pat)} /^[^ ].*\.java:[0-9]+: (error|warning)/{if(!show && !($0 ~ /error/))show=0} show' "$w/javac.log"
fi
echo "errors: $(grep -c ': error:' "$w/javac.log"); files with errors: $(grep -oE '^[^ ]*\.java:[0-9]+: error' "$w/javac.log" | cut -d: -f1 | sort -u | wc -l)"
[ $# -gt 0 ] && echo "in given paths: $(grep -E ': error:' "$w/javac.log" | grep -cE "$pat")"
rm -rf "$w"
