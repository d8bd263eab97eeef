#!/usr/bin/env bash
# Unpacks the AAR libraries (Maven puts none on a class path), makes R with Debian's aapt and
# writes Robolectric's test_config.properties. Run by exec-maven-plugin in generate-sources.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r" \
    "$target/generated-test-resources/com/android/tools"

res_dirs=()
packages=()
unpack() {  # $1: the AAR, $2: where its classes go; only those in classes give R their resources
    local dir=$aars/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        # aapt v1 does not read aapt2's <id name="x"/> in values files
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} + 2>/dev/null || true
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ "$2" = "$target/classes" ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

runtime_aars=$(cat "$target/aar-runtime.txt")
IFS=':' read -r -a runtime <<<"$runtime_aars"
for aar in "${runtime[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes"; done
IFS=':' read -r -a all <<<"$(cat "$target/aar-test.txt")"
for aar in "${all[@]}"; do
    [ -n "$aar" ] || continue
    case ":$runtime_aars:" in *":$aar:"*) continue ;; esac
    unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -0 wav \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
    -I "$framework" --min-sdk-version 21 --target-sdk-version 29 \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat >"$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.welterel.production
PROPS
