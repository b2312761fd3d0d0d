#!/usr/bin/env bash
# Unpacks the AARs and the apklib that Maven copied into target/aar, puts their classes on the
# class path (target/classes, or target/test-classes for Robolectric's own androidx.test AARs) and
# runs Debian's aapt to make R for the app and each library, and the resources package that
# Robolectric reads (target/resources.ap_).
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aar"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=(-S "$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
packages=()

for aar in "$aars"/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$aars/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    case "$name" in
        androidx.test.*) out="$target/test-classes" ;;
        *) out="$target/classes" ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
    case "$name" in androidx.*) continue ;; esac
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# The viewpagerindicator apklib: its sources become a source root, its res an overlay.
apklib="$(ls "$aars"/*.apklib 2>/dev/null | head -1 || true)"
if [ -n "$apklib" ]; then
    dir="$aars/viewpagerindicator"
    if [ ! -d "$dir" ] || [ "$apklib" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$apklib" -d "$dir"
        rm -rf "$dir/libs"
        # A private method that clashes with a hidden framework method in android-all.
        sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' \
            "$dir/src/com/viewpagerindicator/IcsLinearLayout.java"
    fi
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
fi

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" "${asset_args[@]}" \
    -J "$target/generated-sources/r" --custom-package com.cytalia.adr \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"
