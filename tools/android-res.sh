#!/usr/bin/env bash
# As Gradle's Android plugin: unpacks the aars of target/dependencies.txt, and makes the R classes and the
# resources apk Robolectric loads with Debian's aapt. Then the stand-in server's key store ($1) and answers.
set -euo pipefail
rm -rf target/aar target/r
mkdir -p target/aar target/r target/classes target/test-classes target/stub
res_dirs=()
for line in $(grep -o '[^ ]*:aar:[^ ]*' target/dependencies.txt); do
    IFS=: read -r group artifact type version scope aar <<<"$line"
    out=target/aar/$artifact
    classes=target/classes
    [ "$scope" = test ] && classes=target/test-classes
    unzip -qo "$aar" classes.jar 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml -d "$out" 2>/dev/null || true
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d $classes 2>/dev/null
    done
    [ "$scope" != test ] && [ -d "$out/res" ] || continue
    # aapt2-era constructs that aapt 1 rejects.
    find "$out/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr name="\(android:[A-Za-z]*\)" format="[^"]*"/<attr name="\1"/g' \
        -e 's/<attr format="[^"]*" name="\(android:[A-Za-z]*\)"/<attr name="\1"/g' {} +
    find "$out/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_dirs+=(-S "$out/res")
done

# One R for the app's packages and the stand-ins', over the app's res first (it wins), then the libraries'.
aapt package -f -m --no-crunch --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ -J target/r \
    --output-text-symbols target/aar --extra-packages com.ixvovex.model:com.ixvovex.aichitutu:com.wuhenzhizao.titlebar:com.xuexiang.xui \
    -A src/main/assets -S src/main/res -S stubs/res "${res_dirs[@]}"

# Each library's R: its own symbols, with the final ids of target/aar/R.txt.
for dir in target/aar/*/; do
    [ -s "$dir/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    mkdir -p "target/r/${pkg//.//}"
    awk -v pkg="$pkg" '
        FNR == NR { value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value); final[$2 " " $3] = value; next }
        ($2 " " $3) in final { body[$2] = body[$2] "public static " $1 " " $3 " = " final[$2 " " $3] ";\n" }
        END { print "package " pkg ";\npublic final class R {"; for (t in body) print "public static final class " t " {\n" body[t] "}"; print "}" }
    ' target/aar/R.txt "$dir/R.txt" > "target/r/${pkg//.//}/R.java"
done
javac -nowarn -encoding UTF-8 -d target/classes $(find target/r -name '*.java')

if [ ! -f "$1" ]; then
    keytool -genkeypair -keystore "$1" -storetype PKCS12 -storepass changeit -alias stub -keyalg RSA \
        -dname CN=stub -ext san=dns:api.zhetaoke.com,dns:mock-api.com -validity 3650 >/dev/null 2>&1
fi
cp stubs/server/*.json stubs/server/*.tsv target/stub/
