#!/usr/bin/env python3
"""Make src/main/res consistent after merges: one pin per number and per name across values/public*.xml,
no resource defined twice across values files. Run from the repo root. Prints what it changed."""
import re, os, glob
V = 'src/main/res/values'
ent = re.compile(r'\s*<public type="(\w+)" name="([^"]+)" id="(0x[0-9a-fA-F]+)"\s*/>\n?')
pubs = sorted(glob.glob(f'{V}/public*.xml'), key=lambda p: (os.path.basename(p) != 'public.xml', p))
by_id, by_name, idren = {}, {}, {}
for p in pubs:
    s = open(p).read()
    def keep(m):
        t, n, i = m.group(1), m.group(2), m.group(3).lower()
        if (t, i) in by_id:
            if by_id[(t, i)] != n:
                print(f'{p}: {t}/{n} {i} dropped (pinned as {by_id[(t, i)]})')
                if t == 'id': idren[n] = by_id[(t, i)]
                if t == 'layout': print(f'  LAYOUT {n}.xml should be folded into {by_id[(t, i)]}.xml')
            return ''
        if (t, n) in by_name and by_name[(t, n)] != i:
            print(f'{p}: {t}/{n} {i} dropped (name pinned at {by_name[(t, n)]}); number {i} is left unpinned')
            return ''
        by_id[(t, i)] = n; by_name[(t, n)] = i
        return m.group(0)
    s2 = ent.sub(keep, s)
    if s2 != s: open(p, 'w').write(s2)
if idren:
    for f in glob.glob('src/main/res/**/*.xml', recursive=True) + glob.glob('src/main/java/**/*.kt', recursive=True) + glob.glob('src/main/java/**/*.java', recursive=True):
        s = open(f).read()
        s2 = re.sub(r'@(\+?)id/(\w+)', lambda m: f'@{m.group(1)}id/{idren.get(m.group(2), m.group(2))}', s)
        s2 = re.sub(r'\bR\.id\.(\w+)', lambda m: f'R.id.{idren.get(m.group(1), m.group(1))}', s2)
        if s2 != s: open(f, 'w').write(s2); print('ids renamed in', f)
# duplicate definitions across values files (same qualifier folder only: values/)
defs = {}
simple = re.compile(r'[ \t]*<(string|color|dimen|integer|bool|item type="id"|style|string-array|array|integer-array|plurals|declare-styleable|attr)\s+name="([^"]+)"(?:[^>]*?/>|.*?</(?:string|color|dimen|integer|bool|item|style|string-array|array|integer-array|plurals|declare-styleable|attr)>)[ \t]*\n?', re.S)
for p in sorted(glob.glob(f'{V}/*.xml')):
    if os.path.basename(p).startswith('public'): continue
    s = open(p).read()
    def dedup(m):
        kind = m.group(1).replace('item type="id"', 'id'); n = m.group(2)
        if kind == 'attr' and m.start() > 0 and '<declare-styleable' in s[max(0, s.rfind('<', 0, m.start())-200):m.start()] and s.rfind('<declare-styleable', 0, m.start()) > s.rfind('</declare-styleable>', 0, m.start()):
            return m.group(0)  # attr inside a styleable
        key = (kind if kind != 'id' else 'id', n)
        body = re.sub(r'\s+', ' ', m.group(0).strip())
        if key in defs:
            if kind == 'id' or defs[key][1] == body or kind in ('attr',):
                print(f'{p}: duplicate {kind}/{n} dropped (first in {defs[key][0]})'); return ''
            print(f'{p}: CONFLICT {kind}/{n} differs from {defs[key][0]}: dropped this one'); return ''
        defs[key] = (p, body); return m.group(0)
    s2 = simple.sub(dedup, s)
    if s2 != s: open(p, 'w').write(s2)
