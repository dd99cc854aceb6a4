package com.ti.ccstudio.scripting.gss.view;

import com.ti.ccstudio.scripting.environment.ScriptingException;
import com.ti.ccstudio.scripting.ui.IDialog;
import com.ti.ccstudio.scripting.ui.control.ITree;
import com.ti.ccstudio.scripting.ui.view.IEditor;
import com.ti.ccstudio.scripting.ui.view.IView;

@SuppressWarnings("nls")
public interface IProjectView extends IView
{
    static final String ID = "org.eclipse.ui.navigator.ProjectExplorer";
    
    /* Project context menu */
    static final String BUILD_PROJECT_CM = "Build Project";
    static final String CLEAN_PROJECT_CM = "Clean Project";
    static final String DELETE_CM = "Delete";
    static final String COPY_CM = "Copy";
    static final String PASTE_CM = "Paste";
    static final String OPEN_PROJECT_CM = "Open Project";
    static final String CLOSE_PROJECT_CM = "Close Project";
    static final String PROPERTIES_CM = "Properties";
    static final String ADD_FILES_TO_PROJECT_CM = "Add Files...";
    static final String SET_DEFAULT_TARGET_CONFIGURATION_CM = "Set as Default Target Configuration";
    static final String SET_ACTIVE_TARGET_CONFIGURATION_CM = "Set as Active Target Configuration";
    static final String REFRESH_CM = "Refresh";

    static final String DEBUG_AS_CCS_DEBUG_SESSION_CM = "Debug As/<regexp>.*Code Composer Debug Session";

    /* Project context menu -> Properties dialog */
    static final String PROPERTIES_DLG = "Properties.*";

    static final String PROPERTIES_DLG_CPP_BUILD_NODE = "C<fs>C++ Build";
    static final String PROPERTIES_DLG_RUN_DEBUG_SETTINGS = "Run<fs>Debug Settings";

    /* Project types */
    static final String PROJECT_STANDARD_MAKE = "C<fs>C++/Standard Make Project";
    static final String PROJECT_MANAGED_BUILD = "C<fs>C++/CCS Project";
    static final String PROJECT_CCS           = "Code Composer Studio/CCS Project";
    static final String PROJECT_C             = "C<fs>C++/C Project";

    /* Project creation wizard top-level options. */
    static final String PROJECT_TYPE_OPTION = "TYPE";
    static final String PROJECT_TYPE_MANAGED_BUILD    = PROJECT_TYPE_OPTION + "=" + PROJECT_CCS;
    static final String PROJECT_TYPE_STANDARD_MAKE    = PROJECT_TYPE_OPTION + "=" + PROJECT_CCS;
    static final String PROJECT_TYPE_CCS_C_PROJECT    = PROJECT_TYPE_OPTION + "=" + PROJECT_CCS;
    static final String PROJECT_TYPE_CCS_PROJECT      = PROJECT_TYPE_OPTION + "=" + PROJECT_CCS;

    /* Target */
    static final String TARGET_C6000 = "C6000";
    static final String TARGET_C5500 = "C5500";
    static final String TARGET_C5400 = "C5400";
    static final String TARGET_C2000 = "C2000";
    static final String TARGET_ARM   = "Arm";
    static final String TARGET_MSP430 = "MSP430";
    static final String TARGET_XMS430 = "XMS430";
    static final String TARGET_CC430  = "CC430";

    static final String TARGET_TYPE_OPTION    = "TARGET";
    static final String TARGET_TYPE_C6000     = TARGET_TYPE_OPTION + "=" + TARGET_C6000;
    static final String TARGET_TYPE_C5500     = TARGET_TYPE_OPTION + "=" + TARGET_C5500;
    static final String TARGET_TYPE_C5400     = TARGET_TYPE_OPTION + "=" + TARGET_C5400;
    static final String TARGET_TYPE_C2000     = TARGET_TYPE_OPTION + "=" + TARGET_C2000;
    static final String TARGET_TYPE_TMS470    = TARGET_TYPE_OPTION + "=" + TARGET_ARM;
    static final String TARGET_TYPE_MSP430    = TARGET_TYPE_OPTION + "=" + TARGET_MSP430;
    static final String TARGET_TYPE_XMS430    = TARGET_TYPE_OPTION + "=" + TARGET_XMS430;
    static final String TARGET_TYPE_CC430     = TARGET_TYPE_OPTION + "=" + TARGET_CC430;

    static final String OUTPUT_TYPE__EXECUTABLE = "Executable";
    static final String OUTPUT_TYPE__STATIC_LIBRARY = "Static Library";
    static final String OUTPUT_TYPE__OTHER = "Other...";

    static final String PROJECT_EXECUTABLE     = "Executable";
    static final String PROJECT_STATIC_LIBRARY = "Static Library";

    static final String OPTION__OUTPUT_TYPE = "OUTPUT_TYPE";

    static final String OPTION__OUTPUT_TYPE__EXECUTABLE    = OPTION__OUTPUT_TYPE + "=" + PROJECT_EXECUTABLE;
    static final String OPTION__OUTPUT_TYPE__STATIC_LIBRARY  = OPTION__OUTPUT_TYPE + "=" + PROJECT_STATIC_LIBRARY;
    static final String OPTION__OUTPUT_TYPE__OTHER = OPTION__OUTPUT_TYPE + "=" + OUTPUT_TYPE__OTHER;
    
    static final String OPTION_DSP_PLATFORM              = "DSP_PLATFORM";

    // Options used for BIOS 5 example project
    static final String OPTION_BIOS5_HELLO_PROJECT = "hello Example";
    static final String OPTION_DSP_BIOS5_EXAMPLE_PROJ          = "DSP_BIOS5_EXAMPLE_PROJ";
    static final String OPTION_DSP_BIOS5_EXAMPLE_PROJ_HELLO    = OPTION_DSP_BIOS5_EXAMPLE_PROJ + "=" + OPTION_BIOS5_HELLO_PROJECT;

    /* Project creation wizard controls. */
    static final String COMBO__OUTPUT_TYPE = "<regexp>Output type.*";
    static final String PROJECT_KIND_COMBO = COMBO__OUTPUT_TYPE;

    static final String DEVICE_VARIANT_OPTION              = "DEVICE_VARIANT";

    /* Generic Variants */
    static final String GENERIC_C27XX        = "Generic C27xx Device";
    static final String GENERIC_C28XX        = "Generic C28xx Device";
    static final String GENERIC_C55XX        = "Custom C5500 Device";
    static final String GENERIC_C54XX        = "Generic C54xx Device";
    static final String GENERIC_C55XPLUS     = "Custom C5500 Device";
    static final String GENERIC_C62XX        = "Generic C62xx Device";
    static final String GENERIC_C64XX        = "Generic C64xx Device";
    static final String GENERIC_C64XPLUS     = "Generic C64x+ Device";
    static final String GENERIC_C66XX        = "Generic C66xx Device";
    static final String GENERIC_C674X        = "Generic C674x Device";
    static final String GENERIC_C67XX        = "Generic C67xx Device";
    static final String GENERIC_C67XPLUS     = "Generic C67x+ Device";
    static final String GENERIC_ARM7         = "Generic Arm7 Device";
    static final String GENERIC_ARM9         = "Generic Arm9 Device";
    static final String GENERIC_ARM11        = "Generic Arm11 Device";
    static final String GENERIC_CORTEXA8     = "Generic CortexA8 Device";
    static final String GENERIC_CORTEXA9     = "Generic CortexA9 Device";
    static final String GENERIC_CORTEXA15    = "Generic CortexA15 Device";
    static final String GENERIC_CORTEXR4     = "Generic CortexR4 Device";
    static final String GENERIC_CORTEXM3     = "Generic CortexM3 Device";
    static final String GENERIC_CORTEXM4     = "Generic CortexM4 Device";
    
    /* Customized device option="Custom" */
    static final String DEVICE_VARIANT_CUSTOM = DEVICE_VARIANT_OPTION + "=Custom";

    static final String DEVICE_VARIANT_GENERIC_C27XX      = DEVICE_VARIANT_OPTION + "=" + GENERIC_C27XX;
    static final String DEVICE_VARIANT_GENERIC_C28XX      = DEVICE_VARIANT_OPTION + "=" + GENERIC_C28XX;
    static final String DEVICE_VARIANT_GENERIC_C55XX      = DEVICE_VARIANT_OPTION + "=" + GENERIC_C55XX;
    static final String DEVICE_VARIANT_GENERIC_C54XX      = DEVICE_VARIANT_OPTION + "=" + GENERIC_C54XX;
    static final String DEVICE_VARIANT_GENERIC_C55XPLUS   = DEVICE_VARIANT_OPTION + "=" + GENERIC_C55XPLUS;
    static final String DEVICE_VARIANT_GENERIC_C62XX      = DEVICE_VARIANT_OPTION + "=" + GENERIC_C62XX;
    static final String DEVICE_VARIANT_GENERIC_C64XX      = DEVICE_VARIANT_OPTION + "=" + GENERIC_C64XX;
    static final String DEVICE_VARIANT_GENERIC_C64XPLUS   = DEVICE_VARIANT_OPTION + "=" + GENERIC_C64XPLUS;
    static final String DEVICE_VARIANT_GENERIC_C674X      = DEVICE_VARIANT_OPTION + "=" + GENERIC_C674X;
    static final String DEVICE_VARIANT_GENERIC_C67XX      = DEVICE_VARIANT_OPTION + "=" + GENERIC_C67XX;
    static final String DEVICE_VARIANT_GENERIC_C67XPLUS   = DEVICE_VARIANT_OPTION + "=" + GENERIC_C67XPLUS;
    static final String DEVICE_VARIANT_GENERIC_ARM7       = DEVICE_VARIANT_OPTION + "=" + GENERIC_ARM7;
    static final String DEVICE_VARIANT_GENERIC_ARM9       = DEVICE_VARIANT_OPTION + "=" + GENERIC_ARM9;
    static final String DEVICE_VARIANT_GENERIC_ARM11      = DEVICE_VARIANT_OPTION + "=" + GENERIC_ARM11;
    static final String DEVICE_VARIANT_GENERIC_CORTEXA8   = DEVICE_VARIANT_OPTION + "=" + GENERIC_CORTEXA8;
    static final String DEVICE_VARIANT_GENERIC_CORTEXR4   = DEVICE_VARIANT_OPTION + "=" + GENERIC_CORTEXR4;
    static final String DEVICE_VARIANT_GENERIC_CORTEXM3   = DEVICE_VARIANT_OPTION + "=" + GENERIC_CORTEXM3;

    static final String DEVICE_VARIANT_COMBO               = "<regexp>Variant.*";

    static final String CPU_ISA_OPTION                 = "CPU_ISA";

    static final String DEVICE_ENDIANNESS_OPTION       = "DEVICE_ENDIANNESS";

    static final String ENDIANNESS_LITTLE           = "little";
    static final String ENDIANNESS_BIG              = "big";
    static final String ENDIANNESS_BIG8             = "be8";
    static final String ENDIANNESS_BIG32            = "be32";

    static final String DEVICE_ENDIANNESS_LITTLE           = DEVICE_ENDIANNESS_OPTION + "=" + ENDIANNESS_LITTLE;
    static final String DEVICE_ENDIANNESS_BIG              = DEVICE_ENDIANNESS_OPTION + "=" +ENDIANNESS_BIG;
    static final String DEVICE_ENDIANNESS_BIG8             = DEVICE_ENDIANNESS_OPTION + "=" +ENDIANNESS_BIG8;
    static final String DEVICE_ENDIANNESS_BIG32            = DEVICE_ENDIANNESS_OPTION + "=" +ENDIANNESS_BIG32;

    static final String CODE_GEN_OPTION                = "CODE_GEN_OPTION";
    static final String LINKER_COMMAND_FILE_OPTION     = "LINKER_COMMAND_FILE";
    static final String RUNTIME_SUPPORT_LIBRARY_OPTION = "RUNTIME_SUPPORT_LIBRARY";

    // Enumeration: Setup.
    static final String DP_SETUP                             = "DEBUG_PROPERTY_SETUP";
    static final String DP_SETUP_USE_GLOBAL_PREFERENCES      = "USE_GLOBAL_PREFERENCES";

    // Enumeration: Connect to.
    static final String DP_CONNECT_TO_CPU                     = "DEBUG_PROPERTY_CONNECT_TO_CPU";
    static final String DP_CONNECT_TO_CPU_FIRST_COMPATIBLE    = "FIRST_COMPATIVLE_CPU";


    // Enumeration: Output format
    static final String OUTPUT_FORMAT_OPTION     = "OUTPUT_FORMAT";
    static final String OUTPUT_FORMAT_COFF       = OUTPUT_FORMAT_OPTION + "=" + "legacy COFF";
    static final String OUTPUT_FORMAT_ELF        = OUTPUT_FORMAT_OPTION + "=" + "eabi (ELF)";

    static final String OPTION_TREAT_AS_ASSEMBLY_ONLY = "ASM_ONLY";
    static final String OPTION_ENABLE_TREAT_AS_ASSEMBLY_ONLY =
            OPTION_TREAT_AS_ASSEMBLY_ONLY + "=" + "true";

    static final String OPTION_EMPTY_PROJECTS = "Empty Projects";
    static final String OPTION_EMPTY_ASSEMBLY_ONLY_PROJECT =
            OPTION_EMPTY_PROJECTS + "/" + "Empty Assembly-only Project";

    static final String OPTION_DSP_BIOS_SUPPORT = "DSP_BIOS_SUPPORT";

    // Options used for BIOS 5.xx examples.
    static final String OPTION_ENABLE_DSP_BIOS_SUPPORT = OPTION_DSP_BIOS_SUPPORT + "=" + "true";
    static final String OPTION_EMPTY_BIOS_5_PROJECT = OPTION_EMPTY_PROJECTS + "/" + "Empty DSP<fs>BIOS v5.xx"
            + " Project";
    static final String OPTION_EMPTY_RTSC_PROJECT = OPTION_EMPTY_PROJECTS + "/" + "Empty RTSC Project";

    static final String OPTION_RTSC_SUPPORT = "RTSC_SUPPORT";
    static final String OPTION_ENABLE_RTSC_SUPPORT = OPTION_RTSC_SUPPORT + "=" + "true";

    static final String OPTION_ADD_RTSC_CONFIG_TO_PROJ = "RTSC_SUPPORT_ADD_RTSC_TO_PROJ";
    static final String OPTION_ENABLE_ADD_RTSC_CONFIG_TO_PROJ = OPTION_ADD_RTSC_CONFIG_TO_PROJ + "=" + "true";
    static final String OPTION_CREATE_RTSC_CONFIG_PROJ = "RTSC_SUPPORT_CREATE_PROJ";
    static final String OPTION_ENABLE_CREATE_RTSC_CONFIG_PROJ = OPTION_CREATE_RTSC_CONFIG_PROJ + "=" + "true";
    static final String OPTION_REF_RTSC_CONFIG_PROJ = "RTSC_SUPPORT_REF_PROJ";
    static final String OPTION_ENABLE_REF_RTSC_CONFIG_PROJ = OPTION_REF_RTSC_CONFIG_PROJ + "=" + "true";
    static final String OPTION_RTSC_PLATFORM = "RTSC_PLATFORM";
    static final String OPTION_REF_RTSC_PROJ = "REF_RTSC_PROJECT";
    static final String OPTION_RTSC_BUILD_PROFILE = "RTSC_BUILD_PROFILE";

    // Option used for SYS/BIOS example projects
    static final String OPTION_RTSC_BIOS_EXAMPLE_PROJ = "RTSC_BIOS_EXAMPLE_PROJ";
    static final String OPTION_RTSC_SYS_BIOS_PROJ     = "SYS<fs>BIOS";

    // Example projects list
    static final String OPTION_RTSC_CLOCK_EXAMPLE            = "Sample: Clock Example";
    static final String OPTION_RTSC_ERROR_EXAMPLE            = "Sample: Error Example";
    static final String OPTION_RTSC_EVENT_EXAMPLE            = "Sample: Event Example";
    static final String OPTION_RTSC_HELLO_EXAMPLE            = "Sample: Hello Example";
    static final String OPTION_RTSC_LOG_EXAMPLE              = "Sample: Log Example";
    static final String OPTION_RTSC_MEMORY_EXAMPLE           = "Sample: Memory Example";
    static final String OPTION_RTSC_STAIRSTEP_EXAMPLE        = "Sample: Stairstep Example";
    static final String OPTION_RTSC_STATIC_EXAMPLE           = "Sample: Static Example";
    static final String OPTION_RTSC_SWI_EXAMPLE              = "Sample: Swi Example";
    static final String OPTION_RTSC_TASK_EXAMPLE             = "Sample: Task Example";
    static final String OPTION_RTSC_TASK_EXAMPLE_SEP_CONFIG  = "Sample: Task Example (separate config project)";

    /**
     * Imports project archives.
     * 
     * @param projectArchiveLocation - project archive full path and file name.
     * @param forceSuccess
     * @return array of imported project names.
     * @throws ScriptingException
     */
    String[] importProjects(String projectArchiveLocation, boolean forceSuccess)
            throws ScriptingException;

    /**
     * Imports a project from the given project archive.
     * 
     * @param path - project archive full path and file name.
     * @param projectName - project name.
     * @param forceSuccess
     * @return array of imported project name.
     * @throws ScriptingException
     */
    String[] importProjects(String path, String projectName, boolean forceSuccess)
            throws ScriptingException;

    /**
     * Imports a project from the given project archive.
     * 
     * @param path - project archive full path and file name.
     * @param projectName - project name.
     * @param forceSuccess
     * @param overwriteMode
     * @return array of imported project name.
     * @throws ScriptingException
     */
    String[] importProjects(String path, String projectName, boolean forceSuccess,
            boolean overwriteMode) throws ScriptingException;

    public static interface IProjectCreationDelegate
    {
        void run(IDialog dialog, ITree projectTree, String... args) throws ScriptingException;
    }

    /**
     * To create a project given name and options.
     * 
     * @param projectName
     * @param option
     * @throws ScriptingException
     */
    void createProject(String projectName, String... option) throws ScriptingException;

    /**
     * To create a project given name and options.
     * 
     * @param projectName
     * @param proDelegate
     * @param option
     * @throws ScriptingException
     */
    void createProject(String projectName, IProjectCreationDelegate proDelegate,
            String... option) throws ScriptingException;

    /**
     * To import files to a project
     * 
     * @param projectName example <project_name>
     * @param file example <file1>, <file2>
     * @param folder folder to hold the files
     * @throws ScriptingException
     */

    void importFiles(String projectName, String file, String folder) throws ScriptingException;

    /**
     * To import folders into a project
     * 
     * @param projectName example <project_name>
     * @param folder folder to import
     * @param targetFolder is the folder inside project to import the folder
     * @throws ScriptingException
     */
    void importFolders(String projectName, String folder, String targetFolder)
            throws ScriptingException;

    /**
     * To link files into a project
     * 
     * @param projectName example <project_name>
     * @param file file to link
     * @param folder
     * @param targetFolder
     * @throws ScriptingException
     */
    void linkFiles(String projectName, String file, String folder, String targetFolder)
            throws ScriptingException;

    /**
     * To link folders into a project
     * 
     * @param projectName example <project_name>
     * @param folder folder to link
     * @param targetFolder is the folder inside project to link the folder
     * @param type
     * @throws ScriptingException
     */
    void linkFolders(String projectName, String folder, String targetFolder, String type)
            throws ScriptingException;

    /**
     * @param projectName the name of project to delete
     * @param fromDisk - TRUE will delete from disk.
     * @throws ScriptingException
     */
    void deleteProject(String projectName, boolean fromDisk) throws ScriptingException;

    /**
     * delete all projects in the workspace.
     * 
     * @param fromDisk - TRUE will delete from disk.
     * @throws ScriptingException
     */
    void deleteAllProjects(boolean fromDisk) throws ScriptingException;

    /**
     * Opens the project given its name
     * 
     * @param projectName
     * @throws ScriptingException
     */
    void openProject(String projectName) throws ScriptingException;

    /**
     * Closes the project given its name
     * 
     * @param projectName
     * @throws ScriptingException
     */
    void closeProject(String projectName) throws ScriptingException;

    /**
     * Selects a project and gives focus to the control given its name
     * 
     * @param projectName
     * @throws ScriptingException
     */
    void selectProject(String projectName) throws ScriptingException;

    /**
     * Select the project and debug it
     * 
     * @param projectName
     * @throws ScriptingException
     */
    void debugProject(String projectName) throws ScriptingException;

    /**
     * @return the control for the project explorer
     * @throws ScriptingException
     */
    @Override
    public ITree getControl() throws ScriptingException;

    /**
     * @param projectName
     * @param resourcePath
     * @return the full path of the given resource in the given project.
     * @throws ScriptingException
     */
    public String getFilePath(String projectName, String resourcePath)
            throws ScriptingException;

    /**
     * Gives the full path of the program file of the project specified as a parameter.
     * 
     * @param projectName
     * @return full path to program file.
     * @throws ScriptingException
     */
    public String getProgramFilePath(String projectName)
            throws ScriptingException;

    /**
     * Tells whether a project exists
     * 
     * @param projectName
     * @return true/false
     * @throws ScriptingException
     */
    public boolean projectExists(String projectName) throws ScriptingException;

    public boolean projectContanisResource(String projectName, String path) throws ScriptingException;

    public void waitUnitlProjectContanisResource(String projectName, String path)
            throws ScriptingException;

    public IEditor openProjectFile(String projectName, String path) throws ScriptingException;

    /**
     * builds the project
     * 
     * @param projectName name of the desired project
     * @throws ScriptingException
     */
    public boolean buildProject(String projectName) throws ScriptingException;

    /**
     * builds the project
     * 
     * @param projectName name of the desired project
     * @param buildCount
     * @throws ScriptingException
     */
    public boolean buildProject(String projectName, int buildCount) throws ScriptingException;

    /**
     * Set debug property for specified project
     * 
     * @param projectName name of the desired project
     * @param propertyName name of the desired property
     * @param value value to be set on the property
     * @throws ScriptingException
     */
    public void setDebugProperty(String projectName, String propertyName, String value)
            throws ScriptingException;

    /**
     * cleans the project
     * 
     * @param projectName name of the desired project
     * @throws ScriptingException
     */
    public void cleanProject(String projectName) throws ScriptingException;

    /**
     * set the active build configuration
     * 
     * @param projectName name of the desired project
     * @param activeBuildConfigId desired build configuration to set on a project
     * @throws ScriptingException
     */
    public void setActiveBuildConfig(String projectName, String activeBuildConfigId)
            throws ScriptingException;
}
