#!/bin/bash
# Full-mode compile: all of src/main/java in (exclude list ignored), to see every error of your folders at once.
# Usage (from your worktree root): buildtools/dev/errors_for.sh [folder ...]   e.g. app/series com/elsator/android/videoplayer
# Writes target/all.log; prints error counts per file for the folders given (all folders if none) and the
# unresolved names most often reported there.
python3 - <<'PY'
s=open('pom.xml').read()
MARK='<!-- EXCLUDES: one file a line, with the reason -->'
a=s.index(MARK)+len(MARK); b=s.index('</excludes>',a)
open('.pom-all.xml','w').write(s[:a]+'\n'+s[b:])
PY
mkdir -p target
mvn -B -o -q -Dkotlin.compiler.daemon=false -f .pom-all.xml compile > target/all.log 2>&1
rm -f .pom-all.xml
grep -oE "^\[ERROR\] file://[^ ]*/target/src-main/[^:]+:[0-9]+:[0-9]+ .*" target/all.log | sed -E 's#^\[ERROR\] file://[^ ]*/target/src-main/##' > target/all.errors
if [ $# -gt 0 ]; then pat="^($(printf '%s|' "$@" | sed 's/|$//'))/"; else pat="."; fi
echo "errors in all: $(wc -l < target/all.errors); in the given folders: $(grep -cE "$pat" target/all.errors)"
grep -E "$pat" target/all.errors | cut -d: -f1 | sort | uniq -c | sort -rn | head -40
echo "most reported unresolved names there:"
grep -E "$pat" target/all.errors | grep -oE "Unresolved reference '[^']+'" | sort | uniq -c | sort -rn | head -25
echo "(the errors themselves: grep -E '$pat' target/all.errors)"
