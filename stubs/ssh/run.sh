#!/bin/sh
# STAND-IN for a remote computer's SSH server (Apache MINA SSHD) on 127.0.0.1: it records each command
# and the lines sent to its input (the sudo password) and never runs anything. Args: [port, default 2222] [user] [password].
# The class is cn.com.sellato.stubs.SshStub in 001_cn/src/test/java; run `mvn -B install` once first.
set -e
cd "$(dirname "$0")/../.."
CP=$(mvn -q -o -pl 001_cn dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=/dev/stdout)
exec java -cp "001_cn/target/test-classes:001_cn/target/classes:004_sellato/target/classes:$CP" cn.com.sellato.stubs.SshStub "$@"
