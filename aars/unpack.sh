#!/bin/bash
# Unpacks each AAR in aar-files/ into unpacked/<name>/ (classes.jar, res/, AndroidManifest.xml)
# and merges the classes into classes/, the jar the app depends on. Robolectric's
# androidx.test:monitor goes to test-aars/ instead: only the tests use it.
set -e
rm -rf unpacked test-aars
mkdir -p unpacked test-aars classes
for aar in aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    case "$name" in *.monitor-*) dir=test-aars/$name ;; *) dir=unpacked/$name ;; esac
    mkdir -p "$dir"
    # exit code 11: no such member (an AAR without res/ or classes.jar)
    unzip -qq -o "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" || [ $? -eq 11 ]
    if [ "${dir%%/*}" = unpacked ] && [ -f "$dir/classes.jar" ]; then
        unzip -qq -o "$dir/classes.jar" -d classes -x 'META-INF/*' || [ $? -eq 11 ]
    fi
done
exit 0
