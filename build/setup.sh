#!/usr/bin/env bash
# Installs the Debian packages that the build needs (aapt, Android's framework resources, unzip)
# when they are missing. Needs root, as apt-get does.
set -eu
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res unzip
fi
