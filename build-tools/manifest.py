#!/usr/bin/env python3
"""Declares in src/main/AndroidManifest.xml (between the GENERATED-BEGIN/END markers) every concrete project
activity, service and receiver that is built: reads the superclass chains from the compiled classes.
Usage: build-tools/manifest.py CLASSES_DIR [AAR_CLASSES_DIR] (e.g. a folder made by build-tools/compilable.sh)."""
import os, re, struct, sys, zipfile

def read_class(data):
    """Returns (name, super, access) from a class file."""
    n = struct.unpack(">H", data[8:10])[0]
    pool = [None] * n; i = 1; p = 10
    while i < n:
        tag = data[p]
        if tag == 1:
            ln = struct.unpack(">H", data[p+1:p+3])[0]; pool[i] = data[p+3:p+3+ln].decode("utf8", "replace"); p += 3 + ln
        elif tag in (7, 8, 16, 19, 20):
            pool[i] = ("ref", struct.unpack(">H", data[p+1:p+3])[0]); p += 3
        elif tag == 15: p += 4
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18): p += 5
        elif tag in (5, 6): p += 9; i += 1
        else: raise ValueError(tag)
        i += 1
    access, this, sup = struct.unpack(">HHH", data[p:p+6])
    name = lambda k: pool[pool[k][1]] if k else None
    return name(this), name(sup), access

supers, access = {}, {}
for d in sys.argv[1:]:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith(".class"):
                try:
                    n, s, a = read_class(open(os.path.join(root, f), "rb").read())
                    supers.setdefault(n, s); access.setdefault(n, a)
                except Exception:
                    pass
# android framework classes come from android-all
cp = open("target/cp.txt").read().strip().split(":")
jar = next(j for j in cp if "android-all" in j)
with zipfile.ZipFile(jar) as z:
    for e in z.namelist():
        if e.startswith(("android/app/", "android/content/", "android/accounts/", "android/service/", "android/inputmethodservice/", "android/preference/")) and e.endswith(".class"):
            n, s, a = read_class(z.read(e)); supers.setdefault(n, s); access.setdefault(n, a)

def kind(n):
    seen = 0
    while n and seen < 40:
        if n == "android/app/Activity": return "activity"
        if n == "android/app/Service": return "service"
        if n == "android/content/BroadcastReceiver": return "receiver"
        n = supers.get(n); seen += 1
    return None

rows = []
for n, a in sorted(access.items()):
    if not n.startswith("com/meltevel/") or "$" in n or a & 0x0400 or a & 0x0200 or not a & 0x0001:
        continue
    k = kind(n)
    if k:
        rows.append((k, n.replace("/", ".")))
path = "src/main/AndroidManifest.xml"
m = open(path).read()
declared = set(re.findall(r'android:name="([^"]+)"', m.split("<!-- GENERATED-BEGIN")[0] + m.split("GENERATED-END -->")[-1]))
lines = ['        <%s android:name="%s" android:exported="false" />' % (k, n) for k, n in rows
         if n not in declared and n.replace("com.meltevel.intellectualproperty", "") not in declared]
m = re.sub(r"(<!-- GENERATED-BEGIN[^\n]*\n).*?(\s*<!-- GENERATED-END)", lambda x: x.group(1) + "".join(l + "\n" for l in lines) + x.group(2).lstrip("\n"), m, flags=re.S)
open(path, "w").write(m)
print("declared %d components" % len(lines))
