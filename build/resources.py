#!/usr/bin/env python3
"""The build's resource step (run by Maven in generate-sources, from the project root).

1. Unpacks each AAR of target/aars: its classes.jar and libs/*.jar into target/classes, its res/
   into target/aar/<name>/res, rewritten where Debian's aapt (Android 10) can't read it.
2. Pins, in target/generated-res/values/public.xml, each resource that the first commit's R classes
   (src/main/rtables) name to the number they give it, where the resources define that name.
3. Runs aapt over src/main/res, the pins and the AARs' res: R for the manifest's package, for each
   AAR package and for each package whose code uses an R that the tree lacks (target/generated-sources/r),
   and the resource table target/resources.ap_.
4. Writes the test config through which Robolectric finds the table and the manifest.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SOURCES = ['src/main/java', 'stubs']
# The first commit's R classes: kept as the tables of the numbers the code was built with, not compiled.
# aapt makes each package's R, with every name these tables give pinned to its number.
RTABLES = 'src/main/rtables'
TYPES_PINNED = {'array', 'color', 'dimen', 'drawable', 'id', 'layout', 'raw', 'string', 'style', 'xml'}


def unpack_aars():
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    found = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, 'aar', name)
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for jar in jars:
                with z.open(jar) as data, zipfile.ZipFile(data) as inner:
                    for entry in inner.namelist():
                        if entry.endswith('/') or entry.startswith('META-INF/') and not entry.startswith('META-INF/services/') and not entry.endswith('.kotlin_module'):
                            continue
                        inner.extract(entry, classes)
            res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            shutil.rmtree(out, ignore_errors=True)
            for entry in res:
                z.extract(entry, out)
        res_dir = os.path.join(out, 'res')
        if os.path.isdir(res_dir):
            for xml in glob.glob(os.path.join(res_dir, 'values*', '*.xml')):
                fix_values(xml)
        found.append((package, res_dir if os.path.isdir(res_dir) else None))
    return found


def fix_values(path):
    text = open(path, encoding='utf-8').read()
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', fixed)
    fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', fixed)
    # android:lStar is Android 12's; this aapt's framework lacks it (the compat colour inflater that reads it runs below 12 only).
    fixed = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', fixed)
    if fixed != text:
        open(path, 'w', encoding='utf-8').write(fixed)


def defined(res_dirs):
    """(type, name) of every resource the res folders define."""
    names = set()
    for res in res_dirs:
        for folder in glob.glob(os.path.join(res, '*')):
            kind = os.path.basename(folder).split('-')[0]
            for f in glob.glob(os.path.join(folder, '*')):
                base = os.path.basename(f).split('.')[0]
                if kind != 'values':
                    names.add((kind, base))
                if f.endswith('.xml'):
                    text = open(f, encoding='utf-8', errors='replace').read()
                    for m in re.finditer(r'@\+id/([\w.]+)', text):
                        names.add(('id', m.group(1)))
                    if kind == 'values':
                        for m in re.finditer(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"(?:[^>]*?type="(\w+)")?', text):
                            tag, name, typ = m.groups()
                            typ = typ or {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                            if tag == 'item':
                                t2 = re.search(r'type="(\w+)"', m.group(0))
                                typ = t2.group(1) if t2 else None
                            if typ:
                                names.add((typ, name.replace('.', '_')))
    return names


def first_commit_pins(have, users):
    """{(type, name): number} from the first commit's R tables, where the name is defined.

    The tables come from more than one build and may give a type another type byte: per type, the
    byte of the tables that the most building files use wins, and those tables are read first."""
    rows = []
    for rfile in glob.glob(RTABLES + '/**/R.java', recursive=True):
        package = os.path.dirname(rfile)[len(RTABLES) + 1:].replace('/', '.')
        kind = None
        for line in open(rfile, encoding='utf-8'):
            m = re.search(r'class (\w+)\s*\{', line)
            if m:
                kind = m.group(1)
            m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
            if m and kind in TYPES_PINNED:
                rows.append((users.get(package, 0), package, kind, m.group(1), int(m.group(2), 0)))
    weight = {}
    for users_of, _, kind, _, number in rows:
        key = (kind, number >> 16)
        weight[key] = weight.get(key, 0) + users_of + 1
    best = {}
    for (kind, byte), w in weight.items():
        if w > weight.get((kind, best.get(kind)), -1):
            best[kind] = byte
    pins, taken = {}, {}
    for users_of, package, kind, name, number in sorted(rows, key=lambda r: (-r[0], r[1])):
        key = (kind, name)
        if number >> 16 == best[kind] and key in have and key not in pins and number not in taken:
            pins[key] = number
            taken[number] = key
    return pins


def used_packages(users):
    """Packages whose code uses an R that the tree lacks; counts the files using each in users."""
    have = {os.path.dirname(p)[len(s) + 1:].replace('/', '.') for s in SOURCES
            for p in glob.glob(s + '/**/R.java', recursive=True)}
    wanted = set()
    for s in SOURCES:
        for f in glob.glob(s + '/**/*.*', recursive=True):
            if not f.endswith(('.java', '.kt')):
                continue
            text = open(f, encoding='utf-8', errors='replace').read()
            used = set(re.findall(r'^import ([\w.]+)\.R(?:\.\w+)*;?\s*$', text, re.M))
            used |= {p for p in re.findall(r'(?<![\w.])((?:[a-z]\w*\.)+[a-z]\w*)\.R\.\w+\.\w+', text) if p != 'android'}
            pkg = re.search(r'^package ([\w.]+)', text, re.M)
            if pkg and not re.search(r'^import [\w.]+\.R;', text, re.M) and re.search(r'(?<![\w.])R\.\w+\.\w+', text):
                used.add(pkg.group(1))
            for p in used:
                users[p] = users.get(p, 0) + 1
            wanted |= used
    return sorted(wanted - have)


def main():
    aars = unpack_aars()
    res_dirs = ['src/main/res'] + [r for _, r in aars if r]
    users = {}
    extra = used_packages(users)
    pins = first_commit_pins(defined(res_dirs), users)
    pin_dir = os.path.join(TARGET, 'generated-res')
    os.makedirs(os.path.join(pin_dir, 'values'), exist_ok=True)
    with open(os.path.join(pin_dir, 'values', 'public.xml'), 'w') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (kind, name), number in sorted(pins.items(), key=lambda kv: kv[1]):
            out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, number))
            if kind == 'id':
                out.write('  <item type="id" name="%s"/>\n' % name)
        out.write('</resources>\n')
    packages = sorted({p for p, _ in aars} | set(extra))
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-J', gen,
           '-F', os.path.join(TARGET, 'resources.ap_'), '-S', 'src/main/res', '-S', pin_dir]
    for r in res_dirs[1:]:
        cmd += ['-S', r]
    # The program's asset files (plugin configs and the like) go into the table's apk, where Robolectric's AssetManager finds them.
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    manifest = open('src/main/AndroidManifest.xml').read()
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(TARGET, 'resources.ap_')))
        out.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
        out.write('android_custom_package=%s\n' % re.search(r'package="([^"]+)"', manifest).group(1))


if __name__ == '__main__':
    sys.exit(main())
