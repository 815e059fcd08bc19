#!/usr/bin/env python3
"""Iterate: mvn -o compile; add every file with a compile error to the pom's exclude list; until it compiles.
Usage: exclude_loop.py [repo_dir] [max_rounds]"""
import re, subprocess, sys, os
repo = sys.argv[1] if len(sys.argv) > 1 else '.'
rounds = int(sys.argv[2]) if len(sys.argv) > 2 else 40
pom_path = os.path.join(repo, 'pom.xml')
MARK = '<!-- EXCLUDES: one file a line, with the reason -->'
line_re = re.compile(r'^\s*<exclude>([^<]+)</exclude>(?:\s*<!--\s*(.*?)\s*-->)?\s*$')

def read():
    pom = open(pom_path).read()
    a = pom.index(MARK) + len(MARK); b = pom.index('</excludes>', a)
    ex = {}
    for l in pom[a:b].splitlines():
        m = line_re.match(l)
        if m: ex[m.group(1)] = m.group(2) or ''
    return pom, a, b, ex

def write(ex):
    pom, a, b, _ = read()
    body = '\n' + ''.join(f'                                        <exclude>{p}</exclude> <!-- {r} -->\n' for p, r in sorted(ex.items())) + '                                    '
    open(pom_path, 'w').write(pom[:a] + body + pom[b:])

def clean(msg):
    msg = msg.replace('--', '-').replace('<', '(').replace('>', ')').replace('&', 'and')
    return msg[:150]

kt_re = re.compile(r'^\[ERROR\] file://.*?/target/src-main/([^:]+):\d+:\d+ (.*)$')
jv_re = re.compile(r'^\[ERROR\] .*?/target/src-main/([^:\[]+\.java):\[\d+,\d+\] (.*)$')
for i in range(rounds):
    log = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=repo, capture_output=True, text=True).stdout
    open(os.path.join(repo, 'target', 'exclude_loop_last.log'), 'w').write(log)
    _, _, _, ex = read()
    new = {}
    lines = log.splitlines()
    for idx, l in enumerate(lines):
        m = kt_re.match(l) or jv_re.match(l)
        if m and m.group(1) not in ex and m.group(1) not in new:
            msg = m.group(2)
            if m.group(1).endswith('.java') and idx + 1 < len(lines) and 'symbol:' in lines[idx + 1]:
                msg += ' ' + lines[idx + 1].replace('[ERROR]', '').strip()
            new[m.group(1)] = clean(msg)
    if not new:
        ok = 'BUILD FAILURE' not in log and 'ERROR' not in log
        print(f'round {i}: no new files; build ok={ok}')
        if not ok: print('\n'.join([l for l in lines if 'ERROR' in l][:20]))
        break
    ex.update(new)
    write(ex)
    print(f'round {i}: +{len(new)} excluded, total {len(ex)}', flush=True)
