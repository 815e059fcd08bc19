#!/usr/bin/env python3
"""During a conflicted `git merge X`: merge res/values/public.xml and ids.xml by entry.
Same (type, number) under two names: theirs' name becomes ours' name, in the files only theirs changed.
Same (type, name) at two numbers: theirs' entry is renamed name_<hex>. Files both sides changed: listed."""
import re, subprocess, sys, os
PUB = 'src/main/res/values/public.xml'; IDS = 'src/main/res/values/ids.xml'
ent = re.compile(r'<public type="(\w+)" name="([^"]+)" id="(0x[0-9a-fA-F]+)"\s*/>')
item = re.compile(r'<item type="id" name="([^"]+)"\s*/>')
def git(*a): return subprocess.run(['git', *a], capture_output=True, text=True).stdout
base = git('merge-base', 'HEAD', 'MERGE_HEAD').strip()
def at(ref, path): return git('show', f'{ref}:{path}')
ours, theirs = at('HEAD', PUB), at('MERGE_HEAD', PUB)
O = [(t, n, i.lower()) for t, n, i in ent.findall(ours)]
T = [(t, n, i.lower()) for t, n, i in ent.findall(theirs)]
by_id = {(t, i): n for t, n, i in O}; by_name = {(t, n): i for t, n, i in O}
ren = {}; out = list(O)
for t, n, i in T:
    if (t, i) in by_id:
        if by_id[(t, i)] != n: ren.setdefault(t, {})[n] = by_id[(t, i)]
        continue
    nn = n
    if (t, n) in by_name and by_name[(t, n)] != i:
        nn = f'{n}_{i[-4:]}'; ren.setdefault(t, {})[n] = nn
    by_id[(t, i)] = nn; by_name[(t, nn)] = i; out.append((t, nn, i))
body = ''.join(f'    <public type="{t}" name="{n}" id="{i}" />\n' for t, n, i in out)
open(PUB, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n    <!-- Numeric ids that the code uses, pinned under names taken from the code that uses them. -->\n' + body + '</resources>\n')
idmap = ren.get('id', {}); laymap = ren.get('layout', {})
ids_o, ids_t = item.findall(at('HEAD', IDS)), item.findall(at('MERGE_HEAD', IDS))
ids = list(dict.fromkeys(ids_o + [idmap.get(n, n) for n in ids_t] + [n for t, n, i in out if t == 'id']))
open(IDS, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(f'    <item type="id" name="{n}" />\n' for n in ids) + '</resources>\n')
for t, m in ren.items():
    for a, b in m.items(): print(f'rename {t}/{a} -> {b}')
theirs_ch = set(git('diff', '--name-only', base, 'MERGE_HEAD').split())
ours_ch = set(git('diff', '--name-only', base, 'HEAD').split())
both = sorted(f for f in theirs_ch & ours_ch if f not in (PUB, IDS, 'pom.xml'))
def sub(s):
    s = re.sub(r'@(\+?)id/(\w+)', lambda m: f'@{m.group(1)}id/{idmap.get(m.group(2), m.group(2))}', s)
    s = re.sub(r'\bR\.id\.(\w+)', lambda m: f'R.id.{idmap.get(m.group(1), m.group(1))}', s)
    s = re.sub(r'@layout/(\w+)', lambda m: f'@layout/{laymap.get(m.group(1), m.group(1))}', s)
    s = re.sub(r'\bR\.layout\.(\w+)', lambda m: f'R.layout.{laymap.get(m.group(1), m.group(1))}', s)
    return s
for f in sorted(theirs_ch - ours_ch):
    if not os.path.exists(f) or not f.endswith(('.xml', '.kt', '.java')): continue
    s = open(f).read(); s2 = sub(s)
    if s2 != s: open(f, 'w').write(s2); subprocess.run(['git', 'add', f])
    m = re.match(r'src/main/res/layout/(\w+)\.xml$', f)
    if m and m.group(1) in laymap:
        new = f'src/main/res/layout/{laymap[m.group(1)]}.xml'
        if os.path.exists(new): print(f'FOLD BY HAND: {f} into {new}')
        else: subprocess.run(['git', 'mv', f, new]); print(f'moved {f} -> {new}')
subprocess.run(['git', 'add', PUB, IDS])
print('changed on both sides (check by hand):', ' '.join(both))
