#!/usr/bin/env python3
"""Keeps the app pom's list of source files left out of the build (between LEFT-OUT-BEGIN and -END).

usage: leftout.py [--fresh] [BUILD_ROOT] [-- MAVEN ARGS]
Compiles the app (mvn -o -pl stubs,app compile), adds every file that has an error to the list, and
again, until the build passes. --fresh starts from an empty list (files that compile now come back in).
"""
import os, re, subprocess, sys

HERE = os.path.dirname(os.path.abspath(__file__))
TOP = os.path.dirname(os.path.dirname(HERE))
POM = os.path.join(TOP, 'app', 'pom.xml')
argv = sys.argv[1:]
extra = argv[argv.index('--') + 1:] if '--' in argv else []
argv = argv[:argv.index('--')] if '--' in argv else argv
args = [a for a in argv if not a.startswith('--')]
root = args[0] if args else '/tmp/build-leftout'
BLOCK = re.compile(r'(<!-- LEFT-OUT-BEGIN[^\n]*\n)(.*?)(\s*<!-- LEFT-OUT-END -->)', re.S)
ERR = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(root) + r'/app/src/(\S+?\.(?:kt|java))\b', re.M)


def read():
    return re.findall(r'<exclude name="([^"]+)"', BLOCK.search(open(POM).read()).group(2))


def write(files):
    text = open(POM).read()
    lines = ''.join('                      <exclude name="%s" unless="${all.sources}"/>\n' % f for f in sorted(set(files)))
    text = BLOCK.sub(lambda m: m.group(1) + lines + '                      <!-- LEFT-OUT-END -->', text)
    open(POM, 'w').write(text)


left = [] if '--fresh' in argv else read()
write(left)
for round_ in range(1, 60):
    r = subprocess.run(['mvn', '-B', '-o', '-pl', 'app' if '--app-only' in argv else 'stubs,app', 'compile', '-Dbuild.root=' + root] + extra,
                       cwd=TOP, capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        print('round %d: build passes with %d files left out' % (round_, len(left)))
        break
    bad = sorted(set(ERR.findall(out)) - set(left))
    if not bad:
        print(out[-4000:])
        sys.exit('round %d: the build fails, but on no source file of the app' % round_)
    left += bad
    write(left)
    print('round %d: %d more files left out (%d in all)' % (round_, len(bad), len(left)), flush=True)
