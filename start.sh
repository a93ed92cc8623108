#!/usr/bin/env bash
# The start command (README): MainActivity under Robolectric with the stand-in server (or
# --server <api_base_url>), the user's steps one a line from a file or stdin. Run ./build.sh first.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -o test-compile </dev/null
[ -f target/test-cp.txt ] || mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
  com.landario.hub.start.StartApp "$@"
