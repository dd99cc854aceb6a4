package com.ti.ccstudio.scripting.gss.service;

import com.ti.ccstudio.scripting.environment.ScriptingException;

/**
 * Loads programs and symbols into the active debug context through the Run menu's load entries.
 */
public interface IDebugService
{
    String LOAD_PROGRAM_MM = "Run/Load/Load Program...";
    String LOAD_SYMBOLS_MM = "Run/Load/Load Symbols...";
    String ADD_SYMBOLS_MM = "Run/Load/Add Symbols...";
    String REMOVE_ALL_SYMBOLS_MM = "Run/Load/Remove All Symbols";
    String LOAD_PROGRAM_DLG = "Load Program";
    String LOAD_SYMBOLS_DLG = "Load Symbols";
    String ADD_SYMBOLS_DLG = "Add Symbols";

    /**
     * Loads the program file (code and symbols) into the active debug context.
     */
    void loadProgram(String fileName) throws ScriptingException;

    /**
     * Replaces the loaded symbols with those of the file, at the given code and data offsets.
     */
    void loadSymbols(String fileName, int codeOffset, int dataOffset) throws ScriptingException;

    /**
     * Adds the symbols of the file, at the given code and data offsets, to those loaded.
     */
    void addSymbols(String fileName, int codeOffset, int dataOffset) throws ScriptingException;
}
