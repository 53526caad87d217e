#!/bin/sh
# STAND-IN build script: compiles the stand-in USB driver library (USBDevice.c) with gcc
# into stubs/usb/target/libUSBDevice.so. Needs gcc and a JDK (JAVA_HOME or javac on PATH).
set -e
cd "$(dirname "$0")"
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p target
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o target/libUSBDevice.so USBDevice.c
echo "built $(pwd)/target/libUSBDevice.so"
