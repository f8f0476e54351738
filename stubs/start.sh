#!/usr/bin/env bash
# The start command (bash stubs/start.sh): builds the app, starts the server stand-in
# (stubs/kengserver) on the port the build's keng.api.root names, runs the app from its launcher under
# Robolectric (the Android host, src/test/java/rentebex/host/AppHost.java), printing each screen,
# dialog and added view up to the first dialog that waits for the user, then stops the server.
# Extra arguments go to the host's mvn run (e.g. -Dkeng.host.log=true also prints the app's log).
set -euo pipefail
cd "$(dirname "$0")/.."

PORT=18765   # pom.xml property keng.api.port; surefire sets keng.api.root=http://127.0.0.1:18765/
MVN=(mvn -B -q)

listening() { (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; }
if listening; then
    echo "port $PORT is already in use; stop what listens there first" >&2
    exit 1
fi

echo "== build"
"${MVN[@]}" -DskipTests test-compile
# org.json for the server comes from the android-all jar the build already uses.
"${MVN[@]}" dependency:build-classpath -Dmdep.includeArtifactIds=android-all -Dmdep.outputFile=target/server.classpath

echo "== server stand-in on port $PORT"
java -cp "target/classes:$(cat target/server.classpath)" kengserver.KengServer "$PORT" stubs/kengserver/server-data.json &
SERVER=$!
trap 'kill "$SERVER" 2>/dev/null || true' EXIT
until listening; do
    kill -0 "$SERVER" 2>/dev/null || { echo "server stand-in did not start" >&2; exit 1; }
    sleep 0.1
done

echo "== app (Robolectric host)"
"${MVN[@]}" test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false "$@"
