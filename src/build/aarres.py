#!/usr/bin/env python3
"""Copy the res/ folders of unpacked AARs into a form that Debian's aapt (v1, Android 10)
accepts when it links against Debian's framework-res.apk (API 29).

usage: aarres.py FRAMEWORK_APK OUT_DIR AAR_DIR...
For every AAR_DIR (an unpacked AAR) OUT_DIR/<name>/package gets the AAR's package, and, when
the AAR has resources, OUT_DIR/<name>/res gets its fixed res/ folder. Fixes (counts are logged):
  * <id name="x"/>                    -> <item type="id" name="x"/>    (aapt2-only shorthand)
  * <dimen name="x">30%</dimen>       -> <item name="x" type="dimen">30%</item>
  * <macro name="m">v</macro>         -> removed; every @macro/m replaced by v (aapt2-only)
  * "@id/x" in layouts etc.           -> "@+id/x" (aapt2 accepts ids declared nowhere else)
  * the same <attr> twice in one <declare-styleable> -> second one dropped
  * format="..." on an android:X attr in a <declare-styleable> -> dropped ("already defined")
  * android:X attrs the framework apk lacks (android:lStar, API 31): in a <declare-styleable>
    renamed to a local attr android_X, so the field R.styleable.<S>_android_X that the
    library's compiled code reads still exists (nothing sets it: hasValue() is false);
    dropped from style items and from attributes in layouts/drawables/colors
  * @android:color/X the framework apk lacks (system_accent1_500.. in values-v31/-v34,
    color-v31: API 31+ dynamic colours) -> #ff808080, so those resources keep their R fields
"""
import collections, os, re, shutil, subprocess, sys

fw, out, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
dump = subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True, check=True).stdout
fw_res = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+):', dump))
fw_attrs = {r[5:] for r in fw_res if r.startswith('attr/')}
stats = collections.Counter()

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
PCT_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_IN = re.compile(r'<attr\s+[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)\s*', re.S)
STYLE_ITEM = re.compile(r'\s*<item\s+name="android:(\w+)"\s*>.*?</item>', re.S)
XML_ATTR = re.compile(r'\s+android:(\w+)="[^"]*"')
FW_COLOR = re.compile(r'@android:color/(\w+)')

def sub(rx, repl, text, what):
    text, n = rx.subn(repl, text); stats[what] += n; return text

def fw_color(m):
    if 'color/' + m.group(1) in fw_res: return m.group(0)
    stats['unknown @android:color/ -> #ff808080'] += 1; return '#ff808080'

def styleable(m):
    seen = set()
    def one(a):
        name = a.group(1)
        if name in seen:
            stats['duplicate styleable attr dropped'] += 1; return ''
        seen.add(name)
        if not name.startswith('android:'): return a.group(0)
        if name[8:] not in fw_attrs:
            stats['unknown android:X in styleable -> local attr android_X'] += 1
            f = re.search(r'format="([^"]+)"', a.group(0))
            fmt = f.group(1) if f else 'reference|string|integer|float|boolean|color|dimension|fraction'
            return '<attr name="android_%s" format="%s"/>\n' % (name[8:], fmt)
        if 'format=' in a.group(0):
            stats['format= dropped from android:X in styleable'] += 1
            return '<attr name="%s"/>\n' % name
        return a.group(0)
    return m.group(1) + ATTR_IN.sub(one, m.group(2)) + m.group(3)

def style_item(m):
    if m.group(1) in fw_attrs: return m.group(0)
    stats['unknown android:X style item dropped'] += 1; return ''

def xml_attr(m):
    if m.group(1) in fw_attrs: return m.group(0)
    stats['unknown android:X xml attribute dropped'] += 1; return ''

def fix_values(text, macros):
    text = sub(ID_TAG, r'<item type="id" name="\1"/>', text, '<id> -> <item type="id">')
    text = sub(PCT_DIMEN, r'<item name="\1" type="dimen">\2</item>', text, '<dimen>NN%</dimen> -> <item type="dimen">')
    macros.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(text))
    text = sub(MACRO, '', text, '<macro> removed')
    text = STYLEABLE.sub(styleable, text)
    return STYLE_ITEM.sub(style_item, text)

def fix_xml(text):
    text = sub(re.compile(r'="@id/'), '="@+id/', text, '"@id/ -> "@+id/')
    return XML_ATTR.sub(xml_attr, text)

os.makedirs(out, exist_ok=True)
for aar in aars:
    name = os.path.basename(aar.rstrip('/'))
    dst = os.path.join(out, name); shutil.rmtree(dst, ignore_errors=True); os.makedirs(dst)
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read()).group(1)
    open(os.path.join(dst, 'package'), 'w').write(pkg + '\n')
    res = os.path.join(aar, 'res')
    if not os.path.isdir(res) or not os.listdir(res): continue
    macros, pending = {}, []
    for d in sorted(os.listdir(res)):
        for f in sorted(os.listdir(os.path.join(res, d))):
            src, tgt = os.path.join(res, d, f), os.path.join(dst, 'res', d, f)
            os.makedirs(os.path.dirname(tgt), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(src, tgt); continue
            t = open(src, encoding='utf-8').read()
            t = fix_values(t, macros) if d.startswith('values') else fix_xml(t)
            pending.append((tgt, FW_COLOR.sub(fw_color, t)))
    for tgt, t in pending:          # a macro may be used in any file of its library
        if macros:
            t = sub(re.compile(r'@macro/([\w.]+)'), lambda m: macros[m.group(1)], t, '@macro/ reference inlined')
        open(tgt, 'w', encoding='utf-8').write(t)
for k, n in sorted(stats.items()):
    if n: print(f'aarres: {k}: {n}')
