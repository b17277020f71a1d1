#!/usr/bin/env bash
# Maven puts no AAR on a class path. This unpacks every AAR that maven-dependency-plugin copied into
# $1, puts their classes into target/classes (on the compile and test class path), and makes the
# app's resource table and R classes (app, poker module and each AAR's package) with Debian's aapt.
set -euo pipefail
aars=$1; target=$2; base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r"
res=(-S "$base/src/main/res"); pkgs=com.live.hnpoker
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  --extra-packages "$pkgs" -A "$base/src/main/assets" -I "$fw" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# aapt writes Manifest.java for the permission the manifest declares; the first commit's own
# com.selvitec.templatelive.Manifest holds the same permission and is the copy that is built.
rm -f "$target/generated-sources/r/com/selvitec/templatelive/Manifest.java"
