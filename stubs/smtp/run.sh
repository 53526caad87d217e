#!/bin/sh
# STAND-IN for a mail server (GreenMail, SMTP and SMTPS with a self-signed certificate) on 127.0.0.1.
# Args: [smtp port, default 3025] [smtps port, default 3465]. Prints each mail it receives.
# The class is cn.com.sellato.stubs.SmtpStub in stubs/java (test sources of 001_cn); run `mvn -B install` once first.
set -e
cd "$(dirname "$0")/../.."
CP=$(cat 001_cn/target/classpath.txt)
exec java -cp "001_cn/target/test-classes:001_cn/target/classes:004_sellato/target/classes:$CP" cn.com.sellato.stubs.SmtpStub "$@"
