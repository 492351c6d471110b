#!/usr/bin/env python3
"""Explodes the AARs that maven-dependency-plugin copied into TARGET/aars.

Usage: aars.py TARGET
- Each AAR's classes.jar and libs/*.jar go into TARGET/classes, so the module's jar carries them.
- Each AAR's res/ is copied to TARGET/aar-res/NAME/res with the fix-ups that Debian's aapt v1 needs
  (it rejects syntax that only aapt2 takes), and TARGET/aar-res/packages.txt lists NAME and the
  AAR's package, one line each, for the app module's R classes.
"""
import io
import os
import re
import shutil
import sys
import zipfile

target = sys.argv[1]
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
res_out = os.path.join(target, "aar-res")
shutil.rmtree(res_out, ignore_errors=True)
os.makedirs(res_out)
os.makedirs(classes, exist_ok=True)


def explode_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir() or name.startswith("META-INF/") and not name.startswith("META-INF/services/") \
                    and not name.endswith(".kotlin_module"):
                continue
            path = os.path.join(classes, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(jar.read(entry))


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')
ID_ITEM = re.compile(r'<id name="([^"]+)"\s*/>')


def api_level(folder):
    m = re.search(r'-v(\d+)', folder)
    return int(m.group(1)) if m else 0


def fix_values(text, macros):
    text = ID_ITEM.sub(r'<item type="id" name="\1"/>', text)
    text = MACRO.sub("", text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    # percentage dimens (aapt2 only)
    text = re.sub(r'(<dimen name="[^"]+">)-?[\d.]+%(</dimen>)', r'\g<1>0dp\2', text)
    text = re.sub(r'(<item name="[^"]+" format="float" type="dimen">)-?[\d.]+%(</item>)', r'\g<1>0\2', text)
    # android:lStar is new in API 31, past the framework-res of aapt (API 29); an app attribute of the
    # same field name keeps R.styleable.ColorStateListItem_android_lStar for androidx.core to read.
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr format="float" name="android_lStar"/>', text)
    # a format given to a framework attribute redefines it
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    # the same attribute twice in one declare-styleable
    def dedupe(m):
        seen = set()
        out = []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"[^>]*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)
    return text


def fix_layout(text):
    text = re.sub(r'"@id/', '"@+id/', text)
    # repeated attributes on one element
    def dedupe(m):
        seen = set()
        out = []
        for attr in re.finditer(r'\s+([\w:]+)="[^"]*"', m.group(2)):
            if attr.group(1) in seen:
                continue
            seen.add(attr.group(1))
            out.append(attr.group(0))
        return m.group(1) + "".join(out) + m.group(3)
    return re.sub(r'(<[\w.]+)((?:\s+[\w:]+="[^"]*")+)(\s*/?>)', dedupe, text)


packages = []
for aar in sorted(os.listdir(aars)):
    if not aar.endswith(".aar"):
        continue
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(aars, aar)) as z:
        names = z.namelist()
        for n in names:
            if n == "classes.jar" or n.startswith("libs/") and n.endswith(".jar"):
                explode_jar(z.read(n))
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        packages.append(f"{name} {package}\n")
        res_files = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res_files:
            continue
        macros = {}
        for n in res_files:
            if n.startswith("res/values/"):
                for m in MACRO.finditer(z.read(n).decode("utf-8")):
                    macros[m.group(1)] = m.group(2).strip()
        for n in res_files:
            folder = n.split("/")[1]
            if api_level(folder) >= 30:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                for macro, value in macros.items():
                    text = text.replace("@macro/" + macro, value)
                if folder.startswith("values"):
                    text = fix_values(text, macros)
                    text = re.sub(r'\s*<item[^>]*>@android:color/system_[^<]*</item>', "", text)
                elif folder.startswith("layout"):
                    text = fix_layout(text)
                if "@android:color/system_" in text or "android:lStar" in text:
                    continue
                data = text.encode("utf-8")
            path = os.path.join(res_out, name, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)

with open(os.path.join(res_out, "packages.txt"), "w") as f:
    f.writelines(packages)
