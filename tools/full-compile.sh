#!/usr/bin/env bash
# Compiles every source file, the pending list aside, and prints the errors per file, most first.
# Kotlin is compiled first; javac's errors on the Java files show only once kotlinc passes.
# Usage: bash tools/full-compile.sh [build dir, default target]
cd "$(dirname "$0")/.." || exit 2
dir=$(realpath -m "${1:-target}")
mkdir -p "$dir"
mvn -B -Dfull=true -Dbuild.dir="$dir" compile > "$dir/full-compile.log" 2>&1
rc=$?
grep -E '^\[ERROR\].*active-src/[^ ]+\.(kt|java)' "$dir/full-compile.log" \
  | sed -E 's#.*active-src/([^ :]+\.(kt|java)).*#\1#' | sort | uniq -c | sort -rn > "$dir/full-compile-errors.txt"
cat "$dir/full-compile-errors.txt"
echo "errors: $(awk '{s += $1} END {print s + 0}' "$dir/full-compile-errors.txt") in $(wc -l < "$dir/full-compile-errors.txt") files (log: $dir/full-compile.log, exit $rc)"
