#!/usr/bin/env bash
# Developer test run outside target/ (so that several people can run at once): builds what compiles now, main and
# test sources (build-tools/compilable.sh), into a private folder and runs the given test classes (or all that
# compile) with JUnit under Robolectric.
# Usage: build-tools/test.sh [fully.qualified.TestClass ...]
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd); cd "$root"
w=$(mktemp -d /tmp/test.XXXX)
[ -s target/cp-test.txt ] || mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/cp-test.txt >/dev/null
build-tools/compilable.sh "$w" >&2 || exit 1
cp -r target/aar-classes/. "$w/classes/"
mkdir -p "$w/test-classes/com/android/tools"
cp -r src/test/resources/. "$w/test-classes/" 2>/dev/null
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.meltevel.intellectualproperty\n' \
  "$root/src/main/AndroidManifest.xml" "$w/resources.ap_" > "$w/test-classes/com/android/tools/test_config.properties"
if [ $# -eq 0 ]; then
  set -- $(grep 'Test\.java$' "$w/tests-in.txt" | sed 's#^src/test/java/##; s#\.java$##; s#/#.#g')
fi
java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  -cp "$w/test-classes:$w/classes:$(cat target/cp-test.txt)" org.junit.runner.JUnitCore "$@"
rc=$?; rm -rf "$w"; exit $rc
