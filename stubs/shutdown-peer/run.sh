#!/bin/sh
# STAND-IN for a remote computer's shutdown listener on 127.0.0.1:31234 (TCP and UDP): speaks
# TCPShutdownClient's exchange and only prints the order it gets ("shutdown##true", or "shutdown#<ips>" by UDP). Args: [port, default 31234].
# The class is cn.com.sellato.stubs.ShutdownPeer in stubs/java (test sources of 001_cn); run `mvn -B install` once first.
set -e
cd "$(dirname "$0")/../.."
CP=$(cat 001_cn/target/classpath.txt)
exec java -cp "001_cn/target/test-classes:001_cn/target/classes:004_sellato/target/classes:$CP" cn.com.sellato.stubs.ShutdownPeer "$@"
