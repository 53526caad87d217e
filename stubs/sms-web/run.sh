#!/bin/sh
# STAND-IN for the SMS web service: a small HTTP server on 127.0.0.1 answering the SendSms/SendSmsExt form.
# The server reaches it as its HTTP proxy: start the server with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>. Args: [port, default 18080].
# The class is cn.com.sellato.stubs.SmsWebServiceStub in 001_cn/src/test/java; run `mvn -B install` once first.
set -e
cd "$(dirname "$0")/../.."
CP=$(mvn -q -o -pl 001_cn dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=/dev/stdout)
exec java -cp "001_cn/target/test-classes:001_cn/target/classes:004_sellato/target/classes:$CP" cn.com.sellato.stubs.SmsWebServiceStub "$@"
