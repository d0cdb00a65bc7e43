#!/bin/bash
# Builds R.java and the resource package from <main>/res and <main>/AndroidManifest.xml plus the
# res/ of every unpacked AAR, with Debian's aapt against Debian's framework-res.apk.
# Usage: aapt.sh <src/main> <unpacked AARs> <gen dir> <out .ap_>
set -e
main=$1; aars=$2; gen=$3; out=$4
args=(); packages=()
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
mkdir -p "$gen" "$(dirname "$out")"
extra=$(IFS=:; echo "${packages[*]}")
[ -d "$main/assets" ] && args+=(-A "$main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F "$out"
