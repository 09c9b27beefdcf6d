#!/usr/bin/env python3
"""Keeps left-out.txt a fixpoint and left-out.md its reasons.

Compiles the app (`mvn -o compile` in app/ from empty classes, the other modules installed first) again and again,
adding every source file the compilers name in an error to left-out.txt, until the build is green.
It never removes a line: to bring files in, delete their lines first (or empty the list, keeping
the files left out for good), then run it. left-out.md is then written anew: each listed file with
the first error that kept it out (an earlier run's, for files this run didn't compile); an entry that says "decompiled copy" or "for good" is kept as is.
"""
import json, os, re, subprocess, sys

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '..'))
os.chdir(root)
src = re.escape(os.path.join(root, 'app/target/src/'))
listed = lambda: set(l.strip() for l in open('left-out.txt') if l.strip())
kept, old = {}, {}
if os.path.exists('left-out.md'):
    for line in open('left-out.md', encoding='utf-8'):
        m = re.match(r'- `([^`]+)`: (.*)', line.rstrip('\n'))
        if m:
            old[m.group(1)] = m.group(2)
            if 'decompiled copy' in m.group(2) or 'for good' in m.group(2):
                kept[m.group(1)] = m.group(2)
reasons = {}
for _ in range(40):
    run = subprocess.run('rm -rf app/target/classes && cd app && mvn -B -o compile', shell=True, capture_output=True, text=True)
    if run.returncode == 0:
        break
    lines = (run.stdout + run.stderr).splitlines()
    failed = set()
    for i, line in enumerate(lines):
        m = line.startswith('[ERROR]') and re.search(src + r'([^:\s]+\.(?:kt|java))', line)
        if not m:
            continue
        failed.add(m.group(1))
        if m.group(1) not in reasons:
            msg = re.sub(r'^.*?\.(?:kt|java)(?::\[?\d+[,:]\d+\]?)?:?\s*', '', line).strip()
            if msg == 'cannot find symbol' and i + 1 < len(lines):
                msg += ': ' + re.sub(r'^\[ERROR\]\s*', '', lines[i + 1]).replace('symbol:', '').strip()
            reasons[m.group(1)] = msg
    if not failed:
        sys.exit('the build fails without naming a source file:\n' + '\n'.join(lines[-40:]))
    now = sorted(listed() | failed)
    open('left-out.txt', 'w').write(''.join(f + '\n' for f in now))
    print(f'{len(failed)} files added, {len(now)} left out', flush=True)
out = ['# Files left out of the build', '',
       'Each file of `left-out.txt` with the first compiler error that kept it out. Most name a class of',
       'the project that the first commit does not hold; the rest stand on another left-out file. A file',
       "that copies a class a library already provides says so: the library's copy is the one built.", '']
for f in sorted(listed()):
    reason = reasons[f].replace('`', '') if f in reasons else old.get(f, 'stands on another left-out file')
    out.append(f'- `{f}`: ' + kept.get(f, reason))
open('left-out.md', 'w', encoding='utf-8').write('\n'.join(out) + '\n')
print('green;', len(listed()), 'files left out')
