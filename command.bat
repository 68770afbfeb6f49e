@echo off
rem Started by TRIGGER on Windows: runs the Maven command %2 in the POM folder %1.
cd /d "%~1"
%~2
