#!/bin/sh
# STAND-IN for the SMS web service: a small HTTP server on 127.0.0.1 answering the SendSms/SendSmsExt form: success only for
# the user and password it was started with, else an error result; prints each message.
# The server reaches it as its HTTP proxy: start the server with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>. Args: [port, default 18080] [user] [password].
# The class is cn.com.sellato.stubs.SmsWebServiceStub in stubs/java (test sources of 001_cn); run `mvn -B install` once first.
set -e
cd "$(dirname "$0")/../.."
CP=$(cat 001_cn/target/classpath.txt)
exec java -cp "001_cn/target/test-classes:001_cn/target/classes:004_sellato/target/classes:$CP" cn.com.sellato.stubs.SmsWebServiceStub "$@"
