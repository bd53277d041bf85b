#!/usr/bin/env bash
# Android's build steps that Maven has no plugin for here: unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes; test AARs into target/test-classes) and makes R and
# target/resources.ap_ from src/main/res and the AARs' res with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/ids-res/values

res_args=() pkgs=()
for aar in $T/aars/*.aar; do
    d=${aar%.aar}
    if [ ! -d "$d" ]; then
        unzip -q -o "$aar" -d "$d"
        out=$T/classes
        case "$(basename "$d")" in androidx.test*) out=$T/test-classes ;; esac
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
        done
        # aapt 1 rejects what aapt2 accepts: <id name=""/> and format= on android: attrs in styleables
        [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    fi
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done

# every @id/x that a file uses, declared once, so that no use comes before its definition
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '"@id/[A-Za-z0-9_.]+' src/main/res $T/aars/*/res 2>/dev/null | sed 's/"@id\///' | sort -u \
        | sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > $T/ids-res/values/ids.xml

extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -S $T/ids-res "${assets[@]}" -I $FW -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$extra"
