#!/bin/bash
# Merge the given branches into the current branch (main) with the resource and exclude-list tools.
for b in "$@"; do
  echo "=== $b ($(git log --oneline HEAD..$b | wc -l) commits)"
  git merge --no-edit "$b" > /tmp/m.log 2>&1
  if git diff --name-only --diff-filter=U | grep -q .; then
    python3 buildtools/dev/merge_res.py | grep -vE "^rename|^changed on both sides \(check by hand\): $"
    if git diff --name-only --diff-filter=U | grep -q "^pom.xml$"; then python3 buildtools/dev/merge_excludes.py && git add pom.xml; fi
    if git diff --name-only --diff-filter=U | grep -q .; then echo "STOP: unresolved:"; git diff --name-only --diff-filter=U; exit 1; fi
    git commit -qm "Merge branch '$b'"
  else tail -1 /tmp/m.log; fi
done
python3 buildtools/dev/res_fix.py
