#!/usr/bin/env bash
# Build and test from a clean checkout: apt packages, AAR prep, then mvn test (aapt runs in generate-sources).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
./prepare.sh
mvn -B test "$@"
