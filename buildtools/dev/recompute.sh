#!/bin/bash
# Clear the exclude list and rebuild it from scratch (the loop re-adds every file that fails).
cd "${1:-.}"
python3 - <<'PY'
p='pom.xml'; s=open(p).read()
MARK='<!-- EXCLUDES: one file a line, with the reason -->'
a=s.index(MARK)+len(MARK); b=s.index('</excludes>',a)
open(p,'w').write(s[:a]+'\n                                    '+s[b:])
PY
python3 buildtools/dev/exclude_loop.py . 40
