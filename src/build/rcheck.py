#!/usr/bin/env python3
"""Check that every resource a library's R.txt lists exists in the R.java aapt generated for
its package. usage: rcheck.py GEN_DIR AAR_DIR...   (exit 1 on a missing field)"""
import os, re, sys
gen, aars, missing, checked = sys.argv[1], sys.argv[2:], 0, 0
for aar in aars:
    rtxt = os.path.join(aar, 'R.txt')
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0: continue
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read()).group(1)
    rjava = os.path.join(gen, *pkg.split('.'), 'R.java')
    if not os.path.isfile(rjava):
        print(f'rcheck: no R.java for {pkg} ({aar})'); missing += 1; continue
    have = set()
    cls = None
    for line in open(rjava):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m: cls = m.group(1); continue
        m = re.match(r'\s*public static (?:final )?int(?:\[\])? (\w+)', line)
        if m and cls: have.add((cls, m.group(1)))
    for line in open(rtxt):
        parts = line.split()
        if len(parts) < 3: continue
        checked += 1
        if (parts[1], parts[2]) not in have:
            missing += 1
            if missing <= 40: print(f'rcheck: {pkg}: R.{parts[1]}.{parts[2]} missing')
print(f'rcheck: {checked} R.txt entries checked, {missing} missing')
sys.exit(1 if missing else 0)
