#!/bin/sh
# STAND-IN for a mail server (GreenMail, SMTP and SMTPS with a self-signed certificate) on 127.0.0.1.
# Args: [smtp port, default 3025] [smtps port, default 3465]. Prints each mail it receives.
# The class is cn.com.sellato.stubs.SmtpStub in 001_cn/src/test/java; run `mvn -B install` once first.
set -e
cd "$(dirname "$0")/../.."
CP=$(mvn -q -o -pl 001_cn dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=/dev/stdout)
exec java -cp "001_cn/target/test-classes:001_cn/target/classes:004_sellato/target/classes:$CP" cn.com.sellato.stubs.SmtpStub "$@"
