#!/usr/bin/env python3
"""Find the cluster of excluded files that must come in together with a seed set.
Usage: grow.py repo seed_path... ; prints the cluster and the errors left in it (to target/grow.log)."""
import re, subprocess, sys, os, collections
repo = sys.argv[1]; seed = set(sys.argv[2:])
pom_path = os.path.join(repo, 'pom.xml')
MARK = '<!-- EXCLUDES: one file a line, with the reason -->'
orig = open(pom_path).read()
a = orig.index(MARK) + len(MARK); b = orig.index('</excludes>', a)
lines = orig[a:b].splitlines()
ex = [re.search(r'<exclude>([^<]+)</exclude>', l).group(1) for l in lines if '<exclude>' in l]
stem = collections.defaultdict(list)
for p in ex: stem[os.path.basename(p).split('.')[0]].append(p)
kt_re = re.compile(r'^\[ERROR\] file://.*?/target/src-main/([^:]+):\d+:\d+ (.*)$')
jv_re = re.compile(r'^\[ERROR\] .*?/target/src-main/([^:\[]+\.java):\[\d+,\d+\] (.*)$')
try:
    for rnd in range(15):
        keep = [l for l in lines if not any(f'<exclude>{s}</exclude>' in l for s in seed)]
        open(pom_path, 'w').write(orig[:a] + '\n'.join(keep) + '\n' + orig[b:])
        log = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=repo, capture_output=True, text=True).stdout
        errs = [(m.group(1), m.group(2)) for m in (kt_re.match(l) or jv_re.match(l) for l in log.splitlines()) if m]
        new = set()
        for f, msg in errs:
            for name in re.findall(r"Unresolved reference '(\w+)'|symbol:\s+class (\w+)|cannot find symbol", msg):
                for n in (name if isinstance(name, tuple) else (name,)):
                    for p in stem.get(n, []):
                        if p not in seed: new.add(p)
        print(f'round {rnd}: {len(seed)} in cluster, {len(errs)} errors, +{len(new)}', flush=True)
        if not new: break
        seed |= new
    open(os.path.join(repo, 'target', 'grow.log'), 'w').write(log)
    bad = collections.Counter(f for f, _ in errs)
    print('cluster:', len(seed)); print('files with errors:', len(bad))
    for f, n in bad.most_common(60): print(f'  {n:4d} {f}')
finally:
    open(pom_path, 'w').write(orig)
