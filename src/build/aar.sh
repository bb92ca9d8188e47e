#!/usr/bin/env bash
# Maven puts no AAR on a class path. This unpacks the AARs that the pom copied to target/aar, puts
# their classes into target/classes, and has Debian's aapt compile the app's res/ with theirs:
# R.java for the app and each library goes to target/generated-sources/r, the resources to
# target/resources.ap_ (read by Robolectric through test_config.properties).
set -e
cd "$(dirname "$0")/../.."
out=target/generated-sources/r
mkdir -p "$out" target/classes
res=() pkgs=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
    (cd target/classes && jar xf "../../$dir/classes.jar")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # support-compat gives classes only: its res clash with androidx core's.
    if [ -d "$dir/res" ] && [ "$(ls -A "$dir/res")" ] && [[ $aar != *support-compat* ]]; then
        res+=(-S "$dir/res")
        pkgs+=("$pkg")
    elif [ -s "$dir/R.txt" ]; then
        pkgs+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out" --extra-packages "$extra" \
    -F target/resources.ap_
