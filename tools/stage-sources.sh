#!/usr/bin/env bash
# Copies src/main/java to target/main-src and stubs/ to target/stubs-src, leaving out the paths listed in
# tools/not-yet-built.txt (paths from the project root, one a line; # comments): parts not yet in the build.
#   $1 project base dir, $2 build dir (target)
set -euo pipefail
BASE=${1:?base dir}
TARGET=${2:?target dir}
rm -rf "$TARGET/main-src" "$TARGET/stubs-src"
mkdir -p "$TARGET/main-src" "$TARGET/stubs-src"
cp -a "$BASE/src/main/java/." "$TARGET/main-src/"
[ -d "$BASE/stubs" ] && cp -a "$BASE/stubs/." "$TARGET/stubs-src/"
LIST=$BASE/tools/not-yet-built.txt
n=0
if [ -f "$LIST" ]; then
  while IFS= read -r f; do
    f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
    [ -z "$f" ] && continue
    case "$f" in
      src/main/java/*) rm -rf "$TARGET/main-src/${f#src/main/java/}";;
      stubs/*) rm -rf "$TARGET/stubs-src/${f#stubs/}";;
    esac
    n=$((n+1))
  done < "$LIST"
fi
echo "stage-sources: $n entries left out"
