#!/usr/bin/env bash
# Stand-in for the mail server: GreenMail standalone (from Maven Central) as the SMTP server on
# 127.0.0.1:3025, where the service sends its OTP mails. Its API, which lists the mails received,
# is moved off port 8080 (the service's) to 127.0.0.1:8081.
# Run from the project's root: bash stubs/mail-server.sh
set -e
version=2.1.8
jar="$HOME/.m2/repository/com/icegreen/greenmail-standalone/$version/greenmail-standalone-$version.jar"
[ -f "$jar" ] || mvn -q -B dependency:get -Dartifact="com.icegreen:greenmail-standalone:$version"
exec java -Dgreenmail.smtp.hostname=127.0.0.1 -Dgreenmail.smtp.port=3025 \
  -Dgreenmail.api.hostname=127.0.0.1 -Dgreenmail.api.port=8081 -jar "$jar"
