#!/usr/bin/env python3
"""3-way merge of pom.xml's exclude list after `git merge` left a conflict in pom.xml.
Usage (in the repo, during the conflicted merge): merge_excludes.py
Result set = base - removed_by_ours - removed_by_theirs + added_by_ours + added_by_theirs.
The rest of pom.xml is taken from ours (then re-apply non-exclude changes by hand if any)."""
import re, subprocess
MARK = '<!-- EXCLUDES: one file a line, with the reason -->'
line_re = re.compile(r'^\s*<exclude>([^<]+)</exclude>(?:\s*<!--\s*(.*?)\s*-->)?\s*$')
def show(stage):
    return subprocess.run(['git', 'show', f':{stage}:pom.xml'], capture_output=True, text=True, check=True).stdout
def parse(pom):
    a = pom.index(MARK) + len(MARK); b = pom.index('</excludes>', a)
    ex = {}
    for l in pom[a:b].splitlines():
        m = line_re.match(l)
        if m: ex[m.group(1)] = m.group(2) or ''
    return ex
base, ours, theirs = (show(i) for i in (1, 2, 3))
B, O, T = parse(base), parse(ours), parse(theirs)
res = {k: v for k, v in B.items() if k in O and k in T}
for d in (O, T):
    for k, v in d.items():
        if k not in B: res[k] = v
import tempfile, os, sys
def strip(pom):
    a = pom.index(MARK) + len(MARK); b = pom.index('</excludes>', a)
    return pom[:a] + pom[b:]
paths = []
for t in (ours, base, theirs):
    f = tempfile.NamedTemporaryFile('w', delete=False, suffix='.xml'); f.write(strip(t)); f.close(); paths.append(f.name)
r = subprocess.run(['git', 'merge-file', '-p', *paths], capture_output=True, text=True)
if r.returncode != 0:
    print('conflict outside the exclude list: resolve by hand'); print(r.stdout[:3000]); sys.exit(1)
merged = r.stdout
a = merged.index(MARK) + len(MARK); b = a
ours = merged
body = '\n' + ''.join(f'                                        <exclude>{p}</exclude> <!-- {r} -->\n' for p, r in sorted(res.items())) + '                                    '
open('pom.xml', 'w').write(ours[:a] + body + ours[b:])
print(f'base {len(B)} ours {len(O)} theirs {len(T)} -> {len(res)}')
