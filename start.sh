#!/bin/sh
# Builds the mod with the stand-in host and starts the launcher console; $1 is the save folder.
cd "$(dirname "$0")" || exit 1
mvn -q compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt || exit 1
exec java -Xshare:off -Djava.system.class.loader=net.fabricmc.loader.GameClassLoader \
    -cp "target/classes:$(cat target/classpath.txt)" net.fabricmc.loader.Launcher "${1:-run}"
