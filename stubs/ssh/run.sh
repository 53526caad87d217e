#!/bin/sh
# STAND-IN for a remote computer's SSH server (Apache MINA SSHD) on 127.0.0.1: it records each command
# and the lines sent to its input (the sudo password) and never runs anything. Args: [port, default 2222] [user] [password].
# The class is cn.com.sellato.stubs.SshStub in stubs/java (test sources of 001_cn); run `mvn -B install` once first.
set -e
cd "$(dirname "$0")/../.."
CP=$(cat 001_cn/target/classpath.txt)
exec java -cp "001_cn/target/test-classes:001_cn/target/classes:004_sellato/target/classes:$CP" cn.com.sellato.stubs.SshStub "$@"
