#!/usr/bin/env python3
"""Prepares the app module's sources and resources.

Usage: app.py ROOT TARGET
- Copies ROOT/src/main/java to TARGET/src-in/src/main/java and ROOT/src/test/java to
  TARGET/test-in/src/test/java, less the files that ROOT/build-excludes.txt names (one path a line,
  relative to ROOT): the files not in the build yet.
- Runs Debian's aapt over ROOT/src/main/AndroidManifest.xml, ROOT/src/main/res and the AARs' fixed-up
  resources (libs/target/aar-res): TARGET/resources.ap_ is the binary resource apk that Robolectric
  reads, TARGET/generated-sources/r the app's R class, and for each AAR package an R whose classes
  extend the app's, so that library code finds the same ids.
- Writes com/android/tools/test_config.properties into TARGET/test-classes for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys

root, target = sys.argv[1], sys.argv[2]
APP = "com.zaldatix.android.brivobex"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

excludes_file = os.path.join(root, "build-excludes.txt")
excluded = set()
if os.path.exists(excludes_file):
    excluded = {l.strip() for l in open(excludes_file) if l.strip()}
# Every build compiles all sources anew: classes left from files since excluded must not stay visible.
shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)
for kind, copy in (("main", "src-in"), ("test", "test-in")):
    copy = os.path.join(target, copy)
    shutil.rmtree(copy, ignore_errors=True)
    os.makedirs(copy)
    for folder, _, files in os.walk(os.path.join(root, "src", kind, "java")):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, root)
            if rel in excluded:
                continue
            out = os.path.join(copy, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)

aar_res = os.path.join(root, "libs", "target", "aar-res")
packages = [l.split() for l in open(os.path.join(aar_res, "packages.txt")) if l.strip()]
r_dir = os.path.join(target, "generated-sources", "r")
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
       "-J", r_dir, "-F", os.path.join(target, "resources.ap_")]
res = os.path.join(root, "src", "main", "res")
if os.path.isdir(res):
    cmd += ["-S", res]
for name, _ in packages:
    if os.path.isdir(os.path.join(aar_res, name, "res")):
        cmd += ["-S", os.path.join(aar_res, name, "res")]
assets = os.path.join(root, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
subprocess.run(cmd, check=True)

r_java = os.path.join(r_dir, *APP.split("."), "R.java")
text = open(r_java).read()
text = text.replace("public static final class", "public static class")
open(r_java, "w").write(text)
kinds = re.findall(r"public static class (\w+) \{", text)
for package in sorted({p for _, p in packages} - {APP}):
    folder = os.path.join(r_dir, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    body = "".join(f"    public static final class {k} extends {APP}.R.{k} {{}}\n" for k in kinds)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n")
    f.write(f"android_merged_manifest={manifest}\n")
    f.write(f"android_custom_package={APP}\n")
