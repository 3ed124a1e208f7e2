#!/usr/bin/env bash
# Regenerates the flat AAR dependency block of pom.xml (between the BEGIN/END aar-closure markers).
# Edit ROOTS / PINS here, run, commit pom.xml. Uses ~/.m2 (or $M2REPO) and `mvn dependency:get` for POMs.
set -euo pipefail
cd "$(dirname "$0")/.."
K=2.2.21
REPO=${M2REPO:-$HOME/.m2/repository}
ROOTS=(
  androidx.appcompat:appcompat:${APPCOMPAT:-1.4.2}
  com.google.android.material:material:${MATERIAL:-1.4.0}
  androidx.constraintlayout:constraintlayout:${CONSTRAINT:-2.2.2}
  androidx.recyclerview:recyclerview:${RECYCLER:-1.2.1}
  androidx.core:core:${CORE:-1.6.0}
  androidx.core:core-ktx:${CORE:-1.6.0}
  androidx.fragment:fragment:${FRAGMENT:-1.4.1}
  androidx.lifecycle:lifecycle-livedata:${LIFECYCLE:-2.11.1}
  androidx.lifecycle:lifecycle-livedata-ktx:${LIFECYCLE:-2.11.1}
  androidx.lifecycle:lifecycle-viewmodel:${LIFECYCLE:-2.11.1}
  androidx.lifecycle:lifecycle-viewmodel-ktx:${LIFECYCLE:-2.11.1}
  androidx.lifecycle:lifecycle-runtime-ktx:${LIFECYCLE:-2.11.1}
  androidx.databinding:databinding-runtime:9.0.0
  androidx.databinding:databinding-adapters:9.0.0
  androidx.databinding:viewbinding:9.0.0
  com.alibaba:arouter-api:1.5.2
  androidx.lifecycle:lifecycle-extensions:2.2.0
  androidx.viewpager:viewpager:1.0.0
  androidx.cardview:cardview:1.0.0
  io.github.jeremyliao:live-event-bus-x:1.8.0
  io.reactivex.rxjava2:rxandroid:2.1.1
  com.uber.autodispose:autodispose-android-archcomponents:1.4.0
  com.github.bumptech.glide:glide:4.12.0
  io.github.scwang90:refresh-layout-kernel:2.0.5
  io.github.scwang90:refresh-footer-classics:2.0.5
  io.github.scwang90:refresh-drawable-paint:2.0.5
  androidx.fragment:fragment-ktx:1.3.6
  io.github.youth5201314:banner:2.2.2
  io.github.cymchad:BaseRecyclerViewAdapterHelper:3.0.14
  com.yanzhenjie.recyclerview:x:1.3.2
  jp.co.cyberagent.android:gpuimage:2.1.0
  com.github.permissions-dispatcher:permissionsdispatcher:4.9.2
  de.hdodenhof:circleimageview:3.1.0
  org.jetbrains.kotlinx:kotlinx-coroutines-android:1.7.3
)
PINS=(
  androidx.core:core=${CORE:-1.6.0} androidx.core:core-ktx=${CORE:-1.6.0}
  androidx.lifecycle:lifecycle-viewmodel-savedstate=${LIFECYCLE:-2.11.1}
  androidx.databinding:databinding-runtime=9.0.0 androidx.databinding:databinding-common=9.0.0
  androidx.databinding:databinding-adapters=9.0.0 androidx.databinding:viewbinding=9.0.0
  androidx.recyclerview:recyclerview=${RECYCLER:-1.2.1} androidx.exifinterface:exifinterface=1.3.3 androidx.savedstate:savedstate-ktx=1.4.0 androidx.collection:collection-ktx=1.5.0
  org.jetbrains.kotlin:kotlin-stdlib=$K org.jetbrains.kotlin:kotlin-stdlib-jdk7=$K org.jetbrains.kotlin:kotlin-stdlib-jdk8=$K
)
DROPS=(com.android.support:support-v4)
args=(--repo "$REPO")
for p in "${PINS[@]}"; do args+=(--pin "$p"); done
for d in "${DROPS[@]}"; do args+=(--drop "$d"); done
block=$(python3 tools/aar-closure.py "${args[@]}" "${ROOTS[@]}")
python3 - "$block" <<'PY'
import re, sys
block = sys.argv[1]
s = open('pom.xml').read()
s = re.sub(r'(<!-- BEGIN aar-closure[^>]*-->\n).*?(\s*<!-- END aar-closure -->)',
           lambda m: m.group(1) + block + m.group(2), s, flags=re.S)
open('pom.xml', 'w').write(s)
PY
