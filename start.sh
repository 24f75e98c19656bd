#!/usr/bin/env bash
# Starts the stand-in server from stubs/, then the app under Robolectric (StartApp), which saves
# what is on screen under target/screens/.
cd "$(dirname "$0")"
python3 stubs/server.py & server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
