package com.alibaba.ariver.tracedebug;

public final class R {
    /**
     * Color resource identifiers for the trace debug views.
     */
    public static final class color {
        /**
         * These values are Android resource identifiers and must match the package's compiled resource
         * table.
         */
        public static final int console_container_background = 2131099970;
        public static final int console_toggle_button_background = 2131099971;
        /**
         * Assigned in the static block rather than inline, so this field is not a compile-time
         * constant and callers read it at run time instead of copying the number in.
         */
        public static final int default_trace_debug_modal_bg_color;
        public static final int trace_debug_state_exit_button_color = 2131100404;

        static {
            default_trace_debug_modal_bg_color = 2131100011;
        }
    }

    /**
     * String resource identifiers for permission prompts, websocket errors and trace debug connection
     * states.
     */
    public static final class string {
        public static final int api_error_no_storage_permission = 2131951865;
        public static final int app_name = 2131951867;
        public static final int ariver_engine_api_authorization_error = 2131951873;
        public static final int ariver_engine_api_forbidden_error = 2131951874;
        public static final int ariver_engine_api_user_not_grant = 2131951876;
        public static final int ariver_websocket_already_connected = 2131951896;
        public static final int ariver_websocket_cannot_send_until_connection_is_open = 2131951897;
        public static final int ariver_websocket_connection_timeout = 2131951898;
        public static final int ariver_websocket_error_writing_to_stream = 2131951899;
        public static final int ariver_websocket_invalid_sec_ws_accept_resp = 2131951900;
        public static final int ariver_websocket_not_wss = 2131951901;
        public static final int ariver_websocket_placeholder = 2131951902;
        public static final int ariver_websocket_server_spec_sec_ws_proto_not_req = 2131951903;
        public static final int ariver_websocket_ssl_handshake_error = 2131951904;
        public static final int ariver_websocket_unable_alloc_mem_to_read = 2131951905;
        public static final int ariver_websocket_unknow_error = 2131951906;
        public static final int ariver_websocket_url_empty = 2131951907;
        public static final int ariver_websocket_url_invalid = 2131951908;
        public static final int tiny_apologize_for_the_delay = 2131952909;
        public static final int tiny_being_init_authorization_panel = 2131952910;
        public static final int tiny_request_bluetooth_permission = 2131952921;
        public static final int tiny_request_camera_permission = 2131952922;
        public static final int tiny_request_contact_permission = 2131952923;
        public static final int tiny_request_location_permission = 2131952924;
        public static final int tiny_request_maincity_permission = 2131952925;
        public static final int tiny_request_photo_permission = 2131952926;
        public static final int tiny_request_record_permission = 2131952927;
        public static final int tiny_server_busy_error = 2131952928;
        /**
         * These fields are assigned in the static block, so they are not compile-time constants and
         * callers read them from this class at run time instead of inlining the number.
         */
        public static final int tiny_trace_debug_connect_interrupt;
        public static final int tiny_trace_debug_connected;
        public static final int tiny_trace_debug_connecting;
        public static final int tiny_trace_debug_disconnected;
        public static final int tiny_trace_debug_experience_connect_interrupt;
        public static final int tiny_trace_debug_experience_connected;
        public static final int tiny_trace_debug_experience_disconnected;
        public static final int tiny_trace_debug_network_connect_interrupt;
        public static final int tiny_trace_debug_network_connected;
        public static final int tiny_trace_debug_network_disconnected;
        public static final int tiny_user_cancel_authorization = 2131952939;
        public static final int trace_debug_exit;

        static {
            tiny_trace_debug_connect_interrupt = 2131952929;
            tiny_trace_debug_connected = 2131952930;
            tiny_trace_debug_connecting = 2131952931;
            tiny_trace_debug_disconnected = 2131952932;
            tiny_trace_debug_experience_connect_interrupt = 2131952933;
            tiny_trace_debug_experience_connected = 2131952934;
            tiny_trace_debug_experience_disconnected = 2131952935;
            tiny_trace_debug_network_connect_interrupt = 2131952936;
            tiny_trace_debug_network_connected = 2131952937;
            tiny_trace_debug_network_disconnected = 2131952938;
            trace_debug_exit = 2131952978;
        }
    }
}
