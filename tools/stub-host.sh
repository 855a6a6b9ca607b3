#!/bin/bash
# Makes <dir>/stub.p12 for the stand-in server (stubs/java/stubs/server/StubServer.java): a self-signed
# key for every HTTPS host it answers. The test JVM uses the same file as its trust store (both the
# JDK's and Conscrypt's trust managers accept the certificate of its key entry).
set -euo pipefail
DIR=$1
P12="$DIR/stub.p12"
if [ -f "$P12" ]; then exit 0; fi
mkdir -p "$DIR"
rm -f "$P12.tmp"
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=static.example -ext SAN=dns:static.example,dns:images.storage.example \
    -keystore "$P12.tmp" -storetype PKCS12 -storepass stubpass -keypass stubpass
mv "$P12.tmp" "$P12"
